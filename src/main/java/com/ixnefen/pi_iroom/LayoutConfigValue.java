/*
 * Immutable PSiRoom.LayoutConfig holding the Activity, the root ViewGroup, the list of initial
 * UserWindows and the UserWindowUpdateListener. LayoutConfigBuilder rejects a null for any of the
 * four as it is set, and build() refuses to run until all four are present, so an instance never
 * has a null field. equals and hashCode combine all four fields. Any PSiRoom.LayoutConfig with
 * equal values compares equal.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;

import java.util.List;

final class LayoutConfigValue extends PSiRoom.LayoutConfig {
  private final Activity activity;
  private final ViewGroup rootLayout;
  /**
   * Holds the same List object the caller passed to the builder; nothing here copies it, so later
   * changes to that list show up through initWindows() and alter equals and hashCode results.
   */
  private final List<UserWindow> initWindows;
  private final UserWindowUpdateListener userWindowUpdateListener;

  private LayoutConfigValue(
      Activity activity,
      ViewGroup rootLayout,
      List<UserWindow> initWindows,
      UserWindowUpdateListener userWindowUpdateListener) {
    this.activity = activity;
    this.rootLayout = rootLayout;
    this.initWindows = initWindows;
    this.userWindowUpdateListener = userWindowUpdateListener;
  }

  @Override
  public Activity activity() {
    return activity;
  }

  @Override
  public ViewGroup rootLayout() {
    return rootLayout;
  }

  @Override
  public List<UserWindow> initWindows() {
    return initWindows;
  }

  @Override
  public UserWindowUpdateListener userWindowUpdateListener() {
    return userWindowUpdateListener;
  }

  @Override
  public String toString() {
    return "LayoutConfig{"
        + "activity="
        + activity
        + ", "
        + "rootLayout="
        + rootLayout
        + ", "
        + "initWindows="
        + initWindows
        + ", "
        + "userWindowUpdateListener="
        + userWindowUpdateListener
        + "}";
  }

  /**
   * Reads the other object through its accessors and calls equals on this side's fields directly,
   * which cannot throw because they are non-null; a null from the other side yields false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PSiRoom.LayoutConfig) {
      PSiRoom.LayoutConfig that = (PSiRoom.LayoutConfig) o;
      return (this.activity.equals(that.activity()))
          && (this.rootLayout.equals(that.rootLayout()))
          && (this.initWindows.equals(that.initWindows()))
          && (this.userWindowUpdateListener.equals(that.userWindowUpdateListener()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in the
   * order activity, rootLayout, initWindows, listener; fields equal under equals give equal
   * results.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= activity.hashCode();
    h$ *= 1000003;
    h$ ^= rootLayout.hashCode();
    h$ *= 1000003;
    h$ ^= initWindows.hashCode();
    h$ *= 1000003;
    h$ ^= userWindowUpdateListener.hashCode();
    return h$;
  }

  static final class LayoutConfigBuilder extends PSiRoom.LayoutConfig.Builder {
    private Activity activity;
    private ViewGroup rootLayout;
    private List<UserWindow> initWindows;
    private UserWindowUpdateListener userWindowUpdateListener;

    @Override
    public Builder activity(Activity activity) {
      if (activity == null) {
        throw new NullPointerException("Null activity");
      }
      this.activity = activity;
      return this;
    }

    @Override
    public Builder rootLayout(ViewGroup rootLayout) {
      if (rootLayout == null) {
        throw new NullPointerException("Null rootLayout");
      }
      this.rootLayout = rootLayout;
      return this;
    }

    @Override
    public Builder initWindows(List<UserWindow> initWindows) {
      if (initWindows == null) {
        throw new NullPointerException("Null initWindows");
      }
      this.initWindows = initWindows;
      return this;
    }

    @Override
    public Builder userWindowUpdateListener(UserWindowUpdateListener userWindowUpdateListener) {
      if (userWindowUpdateListener == null) {
        throw new NullPointerException("Null userWindowUpdateListener");
      }
      this.userWindowUpdateListener = userWindowUpdateListener;
      return this;
    }

    /**
     * Collects every unset name before throwing. With only rootLayout and initWindows unset, the
     * message is "Missing required properties: rootLayout initWindows". The builder keeps its
     * values, so build() can be called again once the missing setters have run.
     */
    @Override
    public PSiRoom.LayoutConfig build() {
      String missing = "";
      if (this.activity == null) {
        missing += " activity";
      }
      if (this.rootLayout == null) {
        missing += " rootLayout";
      }
      if (this.initWindows == null) {
        missing += " initWindows";
      }
      if (this.userWindowUpdateListener == null) {
        missing += " userWindowUpdateListener";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new LayoutConfigValue(
          this.activity, this.rootLayout, this.initWindows, this.userWindowUpdateListener);
    }
  }
}
