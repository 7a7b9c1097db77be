/*
 * Builds and binds the row for ordinary location entries. The adapter asks isForViewType, inflates
 * a holder only when no view can be reused, then binds each item, and the holder forwards a row
 * tap to the listener with the item it last bound.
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

class NormalLocationDelegate extends AbsListItemAdapterDelegate<Location, Location, NormalLocationDelegate.NormalViewHolder> {
  private final OnLocationChosenListener listener;

  NormalLocationDelegate(OnLocationChosenListener listener) {
    this.listener = listener;
  }

  // Handles every entry that is neither the GPS entry nor the selected one
  @Override public boolean isForViewType(@NonNull Location item, @NonNull List<Location> items, int position) {
    // Excludes both marker subtypes, so a SelectedLocation at position 0 is left to the other
    // delegate and a GpsLocation matches neither delegate's test here.
    return !(item instanceof GpsLocation) && !(item instanceof SelectedLocation);
  }

  // Creates the view holder
  @NonNull @Override
  public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new NormalViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.ui_normal_location_item, parent, false), listener);
  }

  // Binds an entry to its view holder
  @Override public void onBindViewHolder(@NonNull Location item, @NonNull NormalViewHolder holder) {
    holder.bind(item);
  }

  static class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final OnLocationChosenListener listener;
    final TextView displayName;
    final ImageView arrow;
    private Location location;

    NormalViewHolder(View view, OnLocationChosenListener listener) {
      super(view);
      this.listener = listener;
      displayName = ButterKnife.findById(view, R.id.mDisplayName);
      arrow = ButterKnife.findById(view, R.id.mArrow);
    }

    /**
     * Runs on every rebind and stores the item, so a later click reports the row's current entry
     * rather than the one it first showed.
     */
    void bind(Location location) {
      this.location = location;
      displayName.setText(location.getShortName());
      // GONE rather than INVISIBLE, so the arrow takes no space when the entry has no children.
      arrow.setVisibility(location.hasChildren() ? View.VISIBLE : View.GONE);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      listener.choose(location);
    }
  }
}
