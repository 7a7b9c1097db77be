/*
 * Marks the chosen entry; fromLocation copies code, name and hasChildren into it so the adapter
 * can show it first.
 */
package com.braletor.joy.widget.location.adapters;

import com.braletor.joy.widget.location.Location;

public final class SelectedLocation extends Location {
  public SelectedLocation(String code, String name, boolean hasChildren) {
    super(code, name, hasChildren);
  }

  public static SelectedLocation fromLocation(Location location) {
    return new SelectedLocation(location.getCode(), location.getName(), location.hasChildren());
  }
}
