/*
 * Generic single-value callback; its Objective-C selector is call: while the Java method is named
 * accept.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

public interface ValueCallback<P> {

  @ObjectiveCName("call:")
  void accept(P value);
}
