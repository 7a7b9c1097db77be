/*
 * Contract for audio captures: start, stop, mute, gain, echo-cancel toggle, amplitude.
 */
package com.ixnefen.transcoder.source;

/**
 * 声音采集接口。
 */
interface AudioCapture {

  int start();

  void setMute(boolean muted);

  void setGain(float gain);

  int getAmplitude();

  void setAec(boolean enable);

  void stop();

  void setCaptureMode(boolean monitoring);
}
