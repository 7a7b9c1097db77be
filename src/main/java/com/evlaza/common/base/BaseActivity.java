/*
 * Base activity that combines Dagger injection, ARouter field injection, the Fragmentation
 * SupportActivityDelegate and an optional EventBus subscription. Lifecycle, touch and back events
 * are forwarded to the delegate. onCreate registers with the bus the subclass returns, and
 * onDestroy unregisters and detaches observers added through addLifecycleObserver. A lazily
 * created progress dialog backs showLoading and hideProgress, which BaseFragment also reaches
 * through its host.
 */
package com.evlaza.common.base;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.LifecycleProgressDialog;

import dagger.android.support.DaggerAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BaseActivity extends DaggerAppCompatActivity implements ISupportActivity {

    /**
     * Every Fragmentation callback and helper here forwards to this delegate. It is built by the
     * field initializer, so it exists before onCreate calls it.
     */
    final SupportActivityDelegate fragmentation = new SupportActivityDelegate(this);

    /**
     * Observers added through addLifecycleObserver, kept so onDestroy can detach them; null until
     * the first add.
     */
    private List<LifecycleObserver> lifecycleObservers;

    @MainThread
    protected void addLifecycleObserver(LifecycleObserver lifecycleObserver) {
        if (lifecycleObservers == null) {
            lifecycleObservers = new ArrayList<>();
        }
        getLifecycle().addObserver(lifecycleObserver);
        lifecycleObservers.add(lifecycleObserver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Routed fields are injected before super.onCreate, so they are set by the time the
        // superclass and the delegate run.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        fragmentation.onCreate(savedInstanceState);

        // A null bus means no subscription. EventBus.register throws EventBusException when the
        // class has no subscriber methods. The exception is swallowed so that subclasses without
        // any still start.
        if (getEventBus() != null && !getEventBus().isRegistered(this)) {
            try {
                getEventBus().register(this);
            } catch (EventBusException ignore) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        fragmentation.onDestroy();
        super.onDestroy();
        if (getEventBus() != null && getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
        // Observers are detached from the Lifecycle, but the list itself is not cleared.
        if (lifecycleObservers != null) {
            if (lifecycleObservers.size() > 0) {
                for (LifecycleObserver lifecycle : lifecycleObservers) {
                    getLifecycle().removeObserver(lifecycle);
                }
            }
        }
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentation;
    }

    protected abstract EventBus getEventBus();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentation.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The || short-circuits. When the delegate consumes the event, super.dispatchTouchEvent is
        // not called and the views receive nothing.
        boolean result = fragmentation.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    final public void onBackPressed() {
        fragmentation.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        fragmentation.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentation.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentation.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        fragmentation.loadRootFragment(containerId,toFragment);
    }

    public void setRootBackground(@DrawableRes int id) {
        fragmentation.setDefaultFragmentBackground(id);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    private LifecycleProgressDialog loadingDialog;

    /**
     * Shows a progress dialog over the activity until hideProgress; a second call while it shows
     * does nothing.
     */
    public void showLoading() {
        // The dialog is created once, made non-cancelable and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LifecycleProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // isFinishing keeps the dialog window from being shown over an activity that is closing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when showLoading was never called or the dialog is already dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
