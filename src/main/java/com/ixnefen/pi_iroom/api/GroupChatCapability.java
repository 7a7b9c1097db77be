/*
 * Interface for a group-chat capability, exposing five boolean state queries and a join check that
 * takes a room id, the shared config and a peer callback.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;

public interface GroupChatCapability {
  String CAPABILITY_NAME = "Capability";

  boolean isConnected();

  boolean isAvailable();

  boolean isReady();

  boolean isSupported();

  boolean isEnabled();

  /**
   * Check if capability to join the group chat session.
   */
  @ObjectiveCName("checkGroupChatCapability:config:callback:")
  boolean checkGroupChatCapability(String roomId, PIiRoomShared.Config config, PIiRoomShared.PeerCallback cb);
}
