/*
 * Records the latest contest with a user, its timestamp and type, plus an unread flag. Instances
 * are replaced rather than changed, so markRead yields a copy.
 */
package com.evlaza.model.cash_fights.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

@AutoValue
public abstract class LatestContest {
  /**
   * Contests built without a flag start unread.
   */
  public static LatestContest create(User user, long timestamp, String type) {
    return new AutoValue_LatestContest(user, timestamp, type, true);
  }

  public static LatestContest create(User user, long timestamp, String type, boolean unread) {
    return new AutoValue_LatestContest(user, timestamp, type, unread);
  }

  public abstract User user();
  public abstract long timestamp();
  public abstract String type();
  public abstract boolean unread();

  public static TypeAdapter<LatestContest> typeAdapter(Gson gson) {
    return new AutoValue_LatestContest.GsonTypeAdapter(gson);
  }

  /**
   * The caller must keep the returned copy, because this instance still reports unread.
   */
  public LatestContest markRead() {
    return create(user(), timestamp(), type(), false);
  }
}
