/*
 * RecyclerView adapter that routes each location to the selected-entry or normal-entry delegate,
 * both reporting clicks to the same listener.
 */
package com.braletor.joy.widget.location.adapters;

import com.hannesdorfmann.adapterdelegates2.ListDelegationAdapter;
import com.braletor.joy.widget.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends ListDelegationAdapter<List<Location>> {

  private Location currentLocation;

  public LocationListAdapter(Location currentLocation, OnLocationChosenListener listener) {
    super();
    delegatesManager.addDelegate(new SelectedLocationDelegate(listener));
    delegatesManager.addDelegate(new NormalLocationDelegate(listener));
    this.currentLocation = currentLocation;
    setItems(new ArrayList<Location>());
  }

  /**
   * Replaces the whole list and refreshes every row; a non-null selection goes to position 0,
   * ahead of the given items.
   */
  public void setItems(List<Location> items, SelectedLocation selectedLoc) {
    this.items.clear();
    if (selectedLoc != null) {
      this.items.add(selectedLoc);
    }
    this.items.addAll(items);
    notifyDataSetChanged();
  }
}
