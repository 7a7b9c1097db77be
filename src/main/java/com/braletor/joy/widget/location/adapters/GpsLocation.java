/*
 * Marker subtype of Location built with a null argument; the normal-entry delegate skips it.
 */
package com.braletor.joy.widget.location.adapters;

import com.braletor.joy.widget.location.Location;

public final class GpsLocation extends Location {
  protected GpsLocation() {
    super(null);
  }
}
