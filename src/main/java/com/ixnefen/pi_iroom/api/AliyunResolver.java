package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * The result is returned directly, so the call blocks until resolution finishes.
 */
public interface AliyunResolver {

  /**
   * Resolves given resource.
   *
   * @param str        the url to resolve
   * @param domainName domain name
   * @return the resolved string
   */
  @ObjectiveCName("callAliyunWithUrl:domainName:")
  String callAliyun(String str, String domainName);

}
