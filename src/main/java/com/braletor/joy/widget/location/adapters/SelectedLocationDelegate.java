/*
 * Builds and binds the row for the SelectedLocation placed at the top of the list. It uses its own
 * layout but the same fields and click path as ordinary rows: the holder keeps the bound item and
 * hands it to the shared listener on tap.
 */
package com.braletor.joy.widget.location.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates2.AbsListItemAdapterDelegate;
import com.braletor.joy.R;
import com.braletor.joy.widget.location.Location;

import java.util.List;

class SelectedLocationDelegate extends AbsListItemAdapterDelegate<SelectedLocation, Location, SelectedLocationDelegate.SelectedViewHolder> {

  private final OnLocationChosenListener listener;

  SelectedLocationDelegate(OnLocationChosenListener listener) {
    this.listener = listener;
  }

  // Handles only the selected entry
  @Override public boolean isForViewType(@NonNull Location item, @NonNull List<Location> items, int position) {
    // The cast followed by a null check amounts to an instanceof test; only SelectedLocation
    // passes, so onBindViewHolder receives the item already typed as SelectedLocation.
    SelectedLocation type = item instanceof SelectedLocation ? (SelectedLocation) item : null;
    return type != null;
  }

  // Creates the view holder
  @NonNull @Override
  public SelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new SelectedViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ui_selected_location_item, parent, false), listener);
  }

  // Binds the selected entry to its view holder
  @Override
  public void onBindViewHolder(@NonNull SelectedLocation item, @NonNull SelectedViewHolder holder) {
    holder.bind(item);
  }

  static class SelectedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final OnLocationChosenListener listener;
    final TextView displayName;
    final ImageView arrow;
    private Location location;

    SelectedViewHolder(View view, OnLocationChosenListener listener) {
      super(view);
      this.listener = listener;
      displayName = ButterKnife.findById(view, R.id.mDisplayName);
      arrow = ButterKnife.findById(view, R.id.mArrow);
    }

    /**
     * Takes a plain Location, so it could bind any entry; the click reports whatever was bound
     * last.
     */
    void bind(Location location) {
      this.location = location;
      displayName.setText(location.getShortName());
      // The arrow shows only when the entry has children, and GONE drops it from the layout.
      arrow.setVisibility(location.hasChildren() ? View.VISIBLE : View.GONE);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      listener.choose(location);
    }
  }

}
