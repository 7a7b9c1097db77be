/*
 * Gates every ARouter navigation that does not use greenChannel. Routes in the login group pass
 * straight through. A logged-out user is sent to the login screen with a fade animation, and a
 * logged-in user with an incomplete profile is sent there to bind a phone. Everyone else
 * continues.
 */
package com.braletor.joy.utils.arouter;

import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;

import timber.log.Timber;

@Interceptor(name = "Login Interceptor", priority = 1)
public class LoginInterceptor implements IInterceptor {
  private Context context;

  @Override
  public void process(Postcard postcard, InterceptorCallback callback) {
    Timber.d("LoginInterceptor process path : %s, group : %s", postcard.getPath(), postcard.getGroup());

    // Letting the login group through keeps the redirects below from being intercepted themselves.
    if (TextUtils.equals(postcard.getGroup(), "login")) {
      callback.onContinue(postcard);
    } else if (!App.isLoggedIn()) {
      // The original navigation is cancelled before the login screen is opened.
      callback.onInterrupt(new RuntimeException("not login"));
      ARouter.getInstance()
        .build("/login/activity")
        .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(context, R.anim.fade_in, R.anim.base_hold))
        .navigation();
    } else if (!App.isProfileComplete()) {
      callback.onInterrupt(new RuntimeException("not login"));
      ARouter.getInstance()
        .build("/login/activity")
        .withBoolean("bind_phone", true)
        .navigation();
    } else {
      callback.onContinue(postcard);
    }
  }

  @Override
  public void init(Context context) {
    // Kept for the custom animation options built in process.
    this.context = context;
  }
}
