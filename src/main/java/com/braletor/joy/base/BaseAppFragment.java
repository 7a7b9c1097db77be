/*
 * Base fragment for the app's screens. It builds view models through the application component and
 * shows or hides the host activity's loading indicator as the fragment becomes visible or hidden.
 * It opts out of an event bus and has an empty view setup. Subclasses also get a helper that
 * focuses a text field and raises the soft keyboard.
 */
package com.braletor.joy.base;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseFragment;
import com.evlaza.common.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppFragment<V extends BaseViewModel, D extends ViewDataBinding> extends BaseFragment<V, D> {

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        // The application component acts as the view model factory, so every view model gets its
        // dependencies from the app-wide graph.
        return App.getInstance().getComponent();
    }

    @UiThread
    public void onVisible() {
        // Hosts that are not a BaseActivity are skipped silently, so the fragment can also sit in
        // other activities.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void onInvisible() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    @Override
    protected EventBus getEventBus() {
        // Returning null means fragments on this base supply no event bus unless a subclass
        // overrides this.
        return null;
    }

    @Override
    protected void initView(View view) { }

    /**
     * Puts the cursor in the field and opens the soft keyboard for it (the sign-in forms).
     */
    protected void setupEditText(EditText editText) {
        editText.requestFocus();
        // The keyboard request is posted rather than made at once, so it runs after the focus
        // request has gone through the view's message queue.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and then no keyboard is shown.
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
