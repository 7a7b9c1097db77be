package com.braletor.joy.widget.location.adapters;

import com.hannesdorfmann.adapterdelegates2.e;
import com.braletor.joy.widget.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends e<List<Location>> {

  private Location currentLocation;

  public LocationListAdapter(Location currentLocation, OnLocationChosenListener listener) {
    super();
    a.a(new SelectedLocationDelegate(listener));
    a.a(new NormalLocationDelegate(listener));
    this.currentLocation = currentLocation;
    a(new ArrayList<Location>());
  }

  /**
   * Rebuilds the whole list on each call; the selected entry, when given, always sits ahead of
   * items, and null shows items alone.
   */
  public void setItems(List<Location> items, SelectedLocation selectedLoc) {
    this.b.clear();
    if (selectedLoc != null) {
      this.b.add(selectedLoc);
    }
    this.b.addAll(items);
    notifyDataSetChanged();
  }
}
