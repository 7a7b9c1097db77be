/*
 * Binds the quiz revive card dialog's layout to QuizBinding. mapBindings gathers seven slots: slot
 * 0 is the root RelativeLayout, kept here, and slots 1 to 6 are the views found by id, passed to
 * the superclass. setQuizViewModel only stores the model. The layout has no expressions, so
 * dirtyFlags simply goes from set, after invalidateAll, to clear, after executeBindings.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.braletor.joy.R;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;

/**
 * Binds the quiz revive card dialog.
 */
public class QuizContentBinding extends QuizBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 6 match the order of QuizBinding's constructor: time, title, content, left,
    // right, then the animation view.
    sViewsWithIds.put(R.id.time, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.left_button, 4);
    sViewsWithIds.put(R.id.right_button, 5);
    sViewsWithIds.put(R.id.lottie, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public QuizContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six ids; the largest slot used, 6, must stay below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private QuizContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (LottieAnimationView) bindings[6]
        );
    // The root is kept in a private field because QuizBinding has no slot for it.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings read from the root view; setRootTag on the next line then records
    // this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The assignment neither sets dirtyFlags nor calls requestRebind, so a call leaves
   * hasPendingBindings unchanged.
   */
  @Override
  public void setQuizViewModel(@Nullable QuizViewModel quizViewModel) {
    // Only stores the variable: no expression of the layout reads it.
    this.quizViewModel = quizViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since no view reads the model or any other
      // variable.
      dirtyFlags = 0;
    }
  }
}
