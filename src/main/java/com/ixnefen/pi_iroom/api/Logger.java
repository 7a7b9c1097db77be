package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Log sink of the room client: s for the normal trace, e for errors.
 */
@ObjectiveCName("PILogger")
public interface Logger {
  @ObjectiveCName("s:content:")
  void s(String tag, String content);

  @ObjectiveCName("e:content:")
  void e(String tag, String content);
}
