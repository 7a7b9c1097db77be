/*
 * Builds split descriptions: each room id in a list becomes a MergeInfoSpec created with a null
 * second argument, and all of them are gathered under the id of the signal server from before the
 * split. The long-based methods convert their numbers to decimal strings and then call the
 * string-based ones, which end in create and a new SplitInfo.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.j2objc.annotations.ObjectiveCName;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class SplitInfoSpec {

  /**
   * 分流之前的signal server
   */
  public abstract String old_primary_sroom();

  public abstract ArrayList<MergeInfoSpec> split();

  /**
   * A long id such as 42 becomes "42" before the String overload runs.
   */
  public static SplitInfoSpec create(long old_primary_sroom,
      ArrayList<MergeInfoSpec> split) {
    return create(String.valueOf(old_primary_sroom), split);
  }

  public static SplitInfoSpec create(String old_primary_sroom,
      ArrayList<MergeInfoSpec> split) {
    return new SplitInfo(old_primary_sroom, split);
  }

  /**
   * @param oldSignalServerId: 分流前的signal server id
   * @param roomIds: 待分发的room id
   * @return spec
   */
  @ObjectiveCName("getDiscreteSplitInfo:roomIds:")
  public static SplitInfoSpec getDiscreteSplitInfo(long oldSignalServerId, List<Long> roomIds) {
    List<String> strRoomIdList = new ArrayList<>();
    for (Long id : roomIds) {
      strRoomIdList.add(String.valueOf(id));
    }
    return getDiscreteSplitInfo2(String.valueOf(oldSignalServerId), strRoomIdList);
  }

  @ObjectiveCName("getDiscreteSplitInfo2:roomIds:")
  public static SplitInfoSpec getDiscreteSplitInfo2(String oldSignalServerId,
      List<String> roomIds) {

    // The order of roomIds is kept. An empty list gives an empty split list rather than null, and
    // a null list throws NullPointerException at the loop.
    ArrayList<MergeInfoSpec> split = new ArrayList<>();
    for (String roomId : roomIds) {
      final MergeInfoSpec mergeInfoSpec = MergeInfoSpec.create(roomId, null);
      split.add(mergeInfoSpec);
    }

    return create(oldSignalServerId, split);
  }

  public static TypeAdapter<SplitInfoSpec> typeAdapter(final Gson gson) {
    return new SplitInfo.GsonTypeAdapter(gson);
  }
}
