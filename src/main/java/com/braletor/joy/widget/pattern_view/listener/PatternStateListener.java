/*
 * Callbacks for a pattern lock gesture: start, each progress step and completion with the current
 * dots, and clearing.
 */
package com.braletor.joy.widget.pattern_view.listener;

import com.braletor.joy.widget.pattern_view.PatternLockView;

import java.util.List;

public interface PatternStateListener {
  void onStarted();

  void onProgress(List<PatternLockView.Dot> dots);

  void onCleared();

  void onComplete(List<PatternLockView.Dot> dots);
}
