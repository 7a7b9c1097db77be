/*
 * Holds one content string, set in the constructor and read through getContent.
 */
package com.braletor.joy.utils.events;

public class ContentEvent {
  private String content;

  public ContentEvent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
