/*
 * Describes the state of one stream for a pusher or a player, keyed by its stream key, and
 * converts through the AutoValue_UsAct Gson adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UsAct {

  /**
   * 状态类型 1为推流 2为订阅
   */
  public static final int TYPE_PUSHER = 1;

  /**
   * type() is a plain int, and nothing in this class ties it to these two constants.
   */
  public static final int TYPE_PLAYER = 2;

  /**
   * 流KEY
   */
  public abstract String key();

  public abstract String probe();

  /**
   * 状态类型 1为推流 2为订阅
   */
  public abstract int type();

  /**
   * 状态
   */
  public abstract int state();


  /**
   * 流提示状态
   */
  public abstract int hint_state();

  public static TypeAdapter<UsAct> typeAdapter(Gson gson) {
    return new AutoValue_UsAct.GsonTypeAdapter(gson);
  }
}
