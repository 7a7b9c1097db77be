/*
 * Immutable rank-board entry of uid, score and User, and the element type of CashApi.rank;
 * typeAdapter supplies its Gson adapter.
 */
package com.evlaza.model.cash.types;

import com.evlaza.model.db.user.User;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class RankData {

  public abstract long uid();

  public abstract long score();

  public abstract User user();

  public static TypeAdapter<RankData> typeAdapter(Gson gson) {
    return new AutoValue_RankData.GsonTypeAdapter(gson);
  }
}
