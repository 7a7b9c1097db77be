/*
 * Progress dialog that, when created with an AppCompatActivity, dismisses itself once that
 * activity reaches ON_DESTROY, removing its observer first so the lifecycle no longer references
 * the dialog.
 */
package com.evlaza.common.widget;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

public class LifecycleProgressDialog extends ProgressDialog {

  public LifecycleProgressDialog(Context context) {
    super(context);

    // Only an AppCompatActivity context gets automatic dismissal on ON_DESTROY; there are no builder references to
    // clear here.
    if (context instanceof android.support.v7.app.AppCompatActivity) {
      ((android.support.v7.app.AppCompatActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
          ((android.support.v7.app.AppCompatActivity) context).getLifecycle().removeObserver(this);
          if (isShowing()) {
            try {
              // Exceptions from dismiss() are printed and swallowed, so destroy handling cannot
              // fail here.
              dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }
}
