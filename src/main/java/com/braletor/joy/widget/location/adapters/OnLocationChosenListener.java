/*
 * Callback invoked with the Location whose row the user tapped.
 */
package com.braletor.joy.widget.location.adapters;

import com.braletor.joy.widget.location.Location;

public interface OnLocationChosenListener {
  void choose(Location location);
}
