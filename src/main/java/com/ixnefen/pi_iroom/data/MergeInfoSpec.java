/*
 * A value type holding one primary room and an optional list of rooms, all as strings; Gson
 * handling is delegated to MergeInfo.GsonTypeAdapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;

import javax.annotation.Nullable;

@AutoValue
public abstract class MergeInfoSpec {

  public abstract String primary_sroom();

  @Nullable
  public abstract ArrayList<String> srooms();


  public static TypeAdapter<MergeInfoSpec> typeAdapter(Gson gson) {
    return new MergeInfo.GsonTypeAdapter(gson);
  }

  /**
   * Converts the ids with String.valueOf, so create(7, [7, 12]) yields "7" and ["7", "12"]; a null
   * list element becomes "null".
   */
  public static MergeInfoSpec create(long primary_sroom, ArrayList<Long> rooms){
    ArrayList<String> srooms = new ArrayList<>();
    for (Long r : rooms) {
      srooms.add(String.valueOf(r));
    }
    return create(String.valueOf(primary_sroom), srooms);
  }

  public static MergeInfoSpec create(String primary_sroom, ArrayList<String> srooms){
    return new MergeInfo(primary_sroom, srooms);
  }
}
