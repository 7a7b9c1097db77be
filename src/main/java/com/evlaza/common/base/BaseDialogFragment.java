/*
 * Base class for data-bound dialog fragments that can get a ViewModel from a Dagger-backed factory
 * and can place their window next to an anchor view. The lifecycle runs in this order: onAttach
 * does routing and Dagger injection, onCreate sets the style, retains the instance and looks up
 * the ViewModel, onCreateView inflates the binding and then calls onViewModelReady, onViewCreated
 * calls initViews, and onStart sizes the window and sets gravity, dim and animation. Anchor
 * placement reads position data from the fragment arguments and is reapplied on every window focus
 * change. Rx subscriptions, including click streams, share one CompositeDisposable, which is
 * disposed in onDestroyView together with unbind and the dismiss callback.
 */
package com.evlaza.common.base;

import timber.log.Timber;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.R;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.ViewModelTypes;
import com.evlaza.common.utils.rx.NoArgCallback;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseDialogFragment<V extends ViewModel, D extends ViewDataBinding> extends DialogFragment {

    /**
     * Argument keys read by updateAnchorPosition; LOCATE_TO_ANCHOR selects one of the four
     * placement modes below, and the other keys carry pixel values.
     */
    private static final String LOCATE_TO_ANCHOR = "LOCATE_TO_ANCHOR";

    private static final String OFFSET_X = "OFFSET_X";

    private static final String OFFSET_Y= "OFFSET_Y";

    private static final String ANCHOR_VIEW_X = "ANCHOR_VIEW_X";

    private static final String ANCHOR_VIEW_Y= "ANCHOR_VIEW_Y";

    private static final String ANCHOR_VIEW_WIDTH = "ANCHOR_VIEW_WIDTH";

    private static final String ANCHOR_VIEW_HEIGHT= "ANCHOR_VIEW_HEIGHT";

    /**
     * Placement modes put the dialog left or right of the anchor, centred vertically, or above or
     * below it, centred horizontally; any other value, including the 0 read for an absent key,
     * leaves x and y untouched.
     */
    private static final int LOCATE_TO_ANCHOR_LEFT_CENTER_Y = 1;

    private static final int LOCATE_TO_ANCHOR_TOP_CENTER_X = 2;

    private static final int LOCATE_TO_ANCHOR_RIGHT_CENTER_Y = 3;

    private static final int LOCATE_TO_ANCHOR_BOTTOM_CENTER_X = 4;

    /**
     * Created lazily by addSubscription and set back to null in onDestroyView, so it can be null
     * between those points.
     */
    private CompositeDisposable disposables;

    protected V viewModel;
    protected D binding;
    /**
     * Invoked from onDismiss and cleared in onDestroyView, so the fragment stops holding it once
     * its view is gone.
     */
    private NoArgCallback dismissCallback;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // ARouter injection runs on every attach, but Dagger injection only when the subclass opts
        // in through isInjectable; it must happen before onCreate, which reads the injected
        // factory.
        ARouter.getInstance().inject(this);
        if (isInjectable()) {
            AndroidSupportInjection.inject(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
        // The retained instance keeps viewModel, binding fields and subscriptions across
        // configuration changes, and onDestroyView checks this flag.
        setRetainInstance(true);


        // Both conditions are required, so with the defaults (isInjectable false, factory null)
        // viewModel stays null and onViewModelReady is never called.
        if (getViewModelFactory() != null && isInjectable()) {
            final Class viewModelClass = ViewModelTypes.getViewModelClass(this);
            if (viewModelClass != null) {
                // Activity scope, the default, stores the ViewModel in the activity, so every
                // fragment of that activity asking for the same class gets one shared instance;
                // otherwise it lives and is cleared with this fragment.
                if (isViewModelActivityScoped()) {
                    viewModel = (V) ViewModelProviders.of(getActivity(), getViewModelFactory()).get(viewModelClass);
                } else {
                    viewModel = (V) ViewModelProviders.of(this, getViewModelFactory()).get(viewModelClass);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog or its window can be absent, for instance when the fragment is shown as an
        // embedded fragment, so window setup is skipped then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }


        // attachToParent is false because the dialog adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // Runs after the binding exists but before initViews, so subclasses can connect viewModel
        // to binding here.
        if (viewModel != null) {
            onViewModelReady();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set in onStart because the dialog window exists only after
        // onCreateDialog, and each start applies them again; getDialog is expected to be non-null
        // here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        window.setAttributes(params);

        int width = getDialogWidth();
        int height = getDialogHeight();
        // Width and height come straight from the subclass and can be pixel sizes or LayoutParams
        // constants such as MATCH_PARENT.
        window.setLayout(width, height);
        window.setGravity(getGravity());
        window.setWindowAnimations(getAnimationStyle());
        // A transparent window background lets the layout's own background and corners show
        // instead of the theme's frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final Resources resources = getResources();
        // Looks up the platform title divider by name; on themes without it the id is 0 and
        // nothing changes.
        final int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            final View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Skipping super swallows the back key, so a subclass returning false from
                // isBackPressAllowed keeps the dialog open.
                if (isBackPressAllowed()) {
                    super.onBackPressed();
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                // Focus changes arrive after layout, when the decor view width and height used for
                // anchoring are known.
                updateAnchorPosition();
            }
        };
    }

    /**
     * Converts the anchor's screen rectangle and the dialog's measured size into window x and y.
     * Example for TOP_CENTER_X with anchor x=100, y=500, width 200, dialog 300 wide and 150 tall,
     * status bar 60 and no offsets: x = 100 - (300-200)/2 = 50 and y = 500 - 150 - 60 = 290, so
     * the dialog sits above the anchor and is centred on it horizontally.
     */
    protected void updateAnchorPosition() {
        final Bundle arg = getArguments();
        if (arg != null
                && getDialog() != null
                && getDialog().getWindow() != null) {
            final Window window = getDialog().getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();

            // Bundle.getInt returns 0 for missing keys, so absent anchor data is treated as a
            // zero-sized anchor at the screen origin.
            final int anchorViewX = arg.getInt(ANCHOR_VIEW_X);
            final int anchorViewY = arg.getInt(ANCHOR_VIEW_Y);
            final int anchorViewWidth = arg.getInt(ANCHOR_VIEW_WIDTH);
            final int anchorViewHeight = arg.getInt(ANCHOR_VIEW_HEIGHT);
            final int dialogWidth = window.getDecorView().getWidth();
            final int dialogHeight = window.getDecorView().getHeight();

            int locateTo = arg.getInt(LOCATE_TO_ANCHOR);
            int offsetX = arg.getInt(OFFSET_X);
            int offsetY = arg.getInt(OFFSET_Y);

            switch (locateTo) {
                case LOCATE_TO_ANCHOR_LEFT_CENTER_Y:
                    // The dialog's right edge meets the anchor's left edge and the vertical
                    // centres line up; every mode subtracts the status bar height from y and adds
                    // the caller's offsets last.
                    params.x = anchorViewX - dialogWidth + offsetX;
                    params.y = anchorViewY - (dialogHeight - anchorViewHeight) / 2 - getStatusBarHeight() + offsetY;
                    break;
                case LOCATE_TO_ANCHOR_TOP_CENTER_X:
                    params.x = anchorViewX - (dialogWidth - anchorViewWidth) / 2 + offsetX;
                    params.y = anchorViewY - dialogHeight - getStatusBarHeight() + offsetY;
                    break;
                case LOCATE_TO_ANCHOR_RIGHT_CENTER_Y:
                    params.x = anchorViewX + anchorViewWidth + offsetX;
                    params.y = anchorViewY - (dialogHeight - anchorViewHeight) / 2- getStatusBarHeight() + offsetY;
                    break;
                case LOCATE_TO_ANCHOR_BOTTOM_CENTER_X:
                    params.x = anchorViewX - (dialogWidth - anchorViewWidth) / 2 + offsetX;
                    params.y = anchorViewY + anchorViewHeight - getStatusBarHeight() + offsetY;
                    break;
                default:
                    // do nothing
            }

            // Also written in the default case, where it reapplies the unchanged attributes.
            window.setAttributes(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Exceptions from the framework show, such as the IllegalStateException raised after
     * onSaveInstanceState, are printed and dropped, so the dialog simply does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the fragment with commitAllowingStateLoss so it can be shown after state has been
     * saved; the transaction is then lost if the activity is recreated from that saved state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, the dialog's dismiss message is cleared before super tears the
        // view down, so destroying the view does not report the retained dialog as dismissed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
        // unbind runs after super so the subclass can release its binding references; disposing
        // the subscriptions then detaches every click listener set up by bindClickListener and
        // listenClicks.
        unbind();
        disposeSubscriptions();
        dismissCallback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissCallback != null) {
            dismissCallback.call();
        }
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected boolean isBackPressAllowed() {
        return true;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected boolean isInjectable() {
        return false;
    }

    protected ViewModelFactory getViewModelFactory() {
        return null;
    }

    protected void onViewModelReady() {
    }

    protected boolean isViewModelActivityScoped() {
        return true;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
     * created, for example when a subscription is added after onDestroyView.
     */
    protected void addSubscription(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void removeSubscription(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed item, so this call cancels the
        // subscription as well.
        if (disposable != null && disposables != null && !disposables.isDisposed()) {
            disposables.remove(disposable);
        }
    }

    private void disposeSubscriptions() {
        if (disposables != null) {
            if (!disposables.isDisposed()) disposables.dispose();
        }
        disposables = null;
    }


    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected abstract void unbind();


    /**
     * Emits the view on each click, keeps only the first click within each 250 ms window, and
     * calls listener on the main thread; disposing the subscription clears the click listener. If
     * listener throws, the stream ends with only a log entry and the view stops reacting to
     * clicks.
     */
    protected <T extends View> void bindClickListener(T view, Consumer<T> listener) {
        addSubscription(Observable.<T>create(observableEmitter -> {
            view.setOnClickListener(v -> observableEmitter.onNext(view));

            observableEmitter.setCancellable(() -> view.setOnClickListener(null));
        })
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener, throwable -> Timber.e(throwable, "listen click error")));
    }


    /**
     * Like bindClickListener, but one stream serves all views, so they share a single 250 ms
     * throttle: a click on a second view within 250 ms of the first is dropped. listener receives
     * the clicked view.
     */
    protected void listenClicks(Consumer<View> listener, View... views) {
        addSubscription(Observable.<View>create(observableEmitter -> {

            View.OnClickListener onClickListener = v -> observableEmitter.onNext(v);
            for (View view : views) {
                view.setOnClickListener(onClickListener);
            }

            observableEmitter.setCancellable(() -> {
                for (View v : views) {
                    v.setOnClickListener(null);
                }
            });
        })
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener, throwable -> Timber.e(throwable, "listen click error")));
    }



    @StyleRes
    protected int getAnimationStyle() {
        return R.style.fade_dialog_anim;
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when it is not
     * found.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Dismisses while ignoring saved state and prints any exception instead of throwing, for calls
     * that may arrive after the host has stopped.
     */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected float getDimAmount() {
        return 0.6f;
    }

    public void setDismissCallback(NoArgCallback callback) {
        dismissCallback = callback;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }


}
