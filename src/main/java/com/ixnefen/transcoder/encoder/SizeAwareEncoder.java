/*
 * Marks a media encoder that also listens for frame sizes, and requires subclasses to accept a
 * width and height through setSize.
 */
package com.ixnefen.transcoder.encoder;

import com.ixnefen.third_party.FrameSizeListener;

public abstract class SizeAwareEncoder extends MediaEncoder implements FrameSizeListener {

  public SizeAwareEncoder(int encoderType, int mediaType, int id, int pushUrlIndex) {
    super(encoderType, mediaType, id, pushUrlIndex);
  }

  public abstract void setSize(int w, int h);
}
