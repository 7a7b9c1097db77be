/*
 * Base fragment that wires a data-binding layout, a ViewModel, Fragmentation's
 * SupportFragmentDelegate, EventBus and throttled click streams together in lifecycle order.
 * onAttach stores the activity and injects fields. onCreate obtains the ViewModel from the
 * activity or fragment scope, and onCreateView inflates the layout and calls bindViewModel.
 * onViewCreated runs initView and then registers with the bus. onDestroyView unregisters, calls
 * onViewDestroyed and disposes the click subscriptions, so those live for one view. Most remaining
 * methods forward to the delegate for navigation, visibility and back handling.
 */
package com.evlaza.common.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.evlaza.common.utils.ViewModelTypes;
import com.evlaza.common.utils.platform.ViewVisibility;

import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.support.AndroidSupportInjection;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BaseFragment<V extends ViewModel, D extends ViewDataBinding> extends Fragment implements ISupportFragment {

    /**
     * Each ISupportFragment callback and navigation helper here forwards to this delegate, which
     * is created at construction.
     */
    final SupportFragmentDelegate fragmentation = new SupportFragmentDelegate(this);

    /**
     * Observers added through addLifecycleObserver; null until the first add, and detached again
     * in onDestroy.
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

    /**
     * Taken from the delegate in onAttach; null before attach. BaseFragment's showLoading and
     * hideProgress test it against BaseActivity.
     */
    protected FragmentActivity activity;
    /**
     * Stays null when ViewModelTypes finds no class for this fragment; bindViewModel is then
     * skipped.
     */
    protected V viewModel;
    /**
     * Set in onCreateView and replaced on each view recreation.
     */
    protected D binding;
    /**
     * Created by addDisposable on first use and set to null in onDestroyView, so each view gets a
     * fresh container.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The factory onCreate passes to ViewModelProviders for either scope.
     */
    protected abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * True by default, so fragments of one activity that ask for the same class share one
     * instance. Return false to give each fragment its own.
     */
    protected boolean isViewModelActivityScoped() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // activity is read from the delegate after its onAttach. Injection happens here, before
        // onCreate calls getViewModelFactory, so injected fields are already set.
        fragmentation.onAttach(activity);
        this.activity = fragmentation.getActivity();
        ARouter.getInstance().inject(this);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentation.onCreate(savedInstanceState);

        // Raw Class: the casts to V below hold only if ViewModelTypes returns a class compatible
        // with V.
        Class viewModelClazz = ViewModelTypes.getViewModelClass(this);
        if (viewModelClazz != null) {
            // the view model is shared with the host activity unless the subclass opts out
            if (this.isViewModelActivityScoped()) {
                // Activity scope: the instance outlives this fragment and is kept as long as the
                // activity's ViewModel store.
                this.viewModel = (V) ViewModelProviders.of(activity,getViewModelFactory()).get(viewModelClazz);
            } else {
                // Fragment scope: the instance is tied to this fragment alone.
                this.viewModel = (V) ViewModelProviders.of(this, getViewModelFactory()).get(viewModelClazz);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every subclass is marked as contributing to the options menu.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the root to the container.
        // getLayoutId must name a data-binding layout.
        binding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false);
        // bindViewModel runs after the binding exists and before initView.
        if (this.viewModel != null) {
            this.bindViewModel();
        }
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the root returned from onCreateView.
        this.initView(view);
        // Registration comes after initView, so events delivered here already find the views set
        // up.
        if (getEventBus() != null && !getEventBus().isRegistered(this)) {
            // EventBus.register throws EventBusException when this class has no subscriber
            // methods. It is swallowed so fragments without any still work.
            try {
                getEventBus().register(this);
            } catch (EventBusException ignore) {
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentation.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentation.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentation.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before super, the same order onDestroy uses.
        fragmentation.onDestroyView();
        super.onDestroyView();
        // Unregistered per view, matching the registration in onViewCreated.
        if (getEventBus() != null && getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
        // onViewDestroyed runs before the click subscriptions are disposed; both happen on every view
        // teardown, not only on destroy.
        this.onViewDestroyed();
        this.clearDisposable();
    }

    @Override
    public void onDestroy() {
        fragmentation.onDestroy();
        super.onDestroy();
        // Observers are detached from the Lifecycle; the list is not cleared.
        if (lifecycleObservers != null) {
            if (lifecycleObservers.size() > 0) {
                for (LifecycleObserver lifecycle : lifecycleObservers) {
                    getLifecycle().removeObserver(lifecycle);
                }
            }
        }
    }

    /**
     * Hook called only when viewModel is non-null, after binding is set; typically a place to
     * assign the view model to the binding.
     */
    protected void bindViewModel() {
    }

    /**
     * Layout resource that onCreateView inflates through DataBindingUtil.
     */
    protected abstract int getLayoutId();

    /**
     * Set up the view here; the bus is not yet registered at this point.
     */
    protected abstract void initView(View view);

    /**
     * Hook for view teardown; the click listeners are still attached when it runs.
     */
    protected void onViewDestroyed() {
    }

    /**
     * Returning null opts the fragment out of bus registration.
     */
    protected abstract EventBus getEventBus();

    /**
     * Click stream for one view, held in compositeDisposable until the view is destroyed.
     * throttleFirst passes a click and drops others for 500 ms: clicks at 0, 200 and 600 ms reach
     * the consumer at 0 and 600. If the consumer throws, RxJava routes the error to logClickError
     * and ends the stream; cancelling it removes the listener, so later clicks are lost. A view
     * holds one OnClickListener, so a later bindClick or listenClicks on the same view takes over
     * its clicks.
     */
    protected <T extends View> void bindClick(final T view, final Consumer<T> consumer) {
        addDisposable(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // subscribeOn(mainThread) makes this run on the main thread, where
                // setOnClickListener belongs.
                bindClickListener(view, emitter);
            }
        }).throttleFirst(500, TimeUnit.MILLISECONDS).onTerminateDetach().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logClickError(throwable);
                    }
                }));
    }

    private static <T extends View> void bindClickListener(final T view, final ObservableEmitter<T> emitter) throws Exception {
        final View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View theView) {
                emitClick(emitter, view, theView);
            }
        };
        view.setOnClickListener(listener);
        // Runs when the stream is disposed or terminates, detaching the listener so the emitter
        // and consumer are not kept by the view.
        emitter.setCancellable(new Cancellable() {
            @Override public void cancel() throws Exception {
                unbindClickListener(view);
            }
        });
    }

    /**
     * Emits the typed view captured at bind time rather than the callback's View argument, so the
     * consumer receives T.
     */
    private static <T extends View> void emitClick(final ObservableEmitter<T> emitter, final T targetView, View theView) {
        //noinspection unchecked
        emitter.onNext((T) targetView);
    }

    /**
     * Clears whatever listener the view has at that moment.
     */
    private static void unbindClickListener(View textView) throws Exception {
        textView.setOnClickListener(null);
    }

    private static void logClickError(Throwable throwable) throws Exception {
        Timber.e(throwable, "listen click error");
    }

    /**
     * One stream for several views. The consumer receives the clicked view so it can tell them
     * apart. The 500 ms throttle is shared: a click on A at 0 ms drops a click on B at 300 ms.
     * With no views, no listener is set and nothing is emitted.
     */
    protected void listenClicks(final Consumer<View> consumer, final View... views) {
        addDisposable(Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> emitter) throws Exception {
                bindClickListeners(views, emitter);
            }
        })
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logClickErrors(throwable);
                    }
                }));
    }

    private static void bindClickListeners(final View[] views, final ObservableEmitter<View> emitter) throws Exception {
        // A single listener instance serves every view in the array.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                emitter.onNext((View) v);
            }
        };

        for (View view : views) {
            view.setOnClickListener(listener);
        }

        // Disposal detaches the listener from every view in the array.
        emitter.setCancellable(new Cancellable() {
            @Override public void cancel() throws Exception {
                unbindClickListeners(views);
            }
        });
    }

    private static void unbindClickListeners(View[] views) throws Exception {
        for (View view : views) {
            view.setOnClickListener(null);
        }
    }

    private static void logClickErrors(Throwable throwable) throws Exception {
        Timber.e(throwable, "listen click error");
    }

    /**
     * A new container replaces a null or disposed one. Adding to a disposed CompositeDisposable
     * would dispose the new item at once, which matters after clearDisposable has run.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * CompositeDisposable.remove also disposes the item. A null or already-disposed item, or a
     * missing container, returns without action.
     */
    protected void removeDisposable(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }

        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            return;
        }

        compositeDisposable.remove(disposable);
    }

    /**
     * Disposing runs each click stream's cancellable, detaching the listeners. Setting the field
     * to null lets the next view start a new container.
     */
    private void clearDisposable() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentation;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentation.onCreateAnimation(transit,enter,nextAnim);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentation.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentation.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentation.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hands the runnable to the delegate's action queue instead of running it at once.
     */
    public void enqueueAction(Runnable runnable) {
        fragmentation.enqueueAction(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle args) {
        fragmentation.onEnterAnimationEnd(args);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle args) {
        fragmentation.onLazyInitView(args);
    }

    @Override
    public void onSupportVisible() {
        fragmentation.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        fragmentation.onSupportInvisible();
    }

    @Override
    final public boolean isSupportVisible() {
        return fragmentation.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentation.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Routes Fragmentation's back callback to onBackPressed, so subclasses override
        // onBackPressed.
        return onBackPressed();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        fragmentation.onFragmentResult(requestCode,resultCode,data);
    }

    @Override
    public void onNewBundle(Bundle data) {
        fragmentation.onNewBundle(data);
    }

    protected void showView(View view) {
        ViewVisibility.show(view);
    }

    protected void hideView(View view) {
        ViewVisibility.hide(view);
    }

    public void loadRootFragment(int containerId, ISupportFragment rootFragment) {
        fragmentation.loadRootFragment(containerId,rootFragment);
    }

    public void loadMultiRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        fragmentation.loadMultipleRootFragment(containerId,showPosition,toFragments);
    }

    public void startFragment(ISupportFragment toFragment) {
        fragmentation.start(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment) {
        fragmentation.replaceFragment(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        fragmentation.startForResult(toFragment,requestCode);
    }

    public void startWithPop(ISupportFragment toFragment){
        fragmentation.startWithPop(toFragment);
    }

    /**
     * Starts toFragment and pops back to the first fragment of targetFragmentClass.
     * includeTargetFragment decides whether that fragment is popped too.
     */
    public void popTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentation.startWithPopTo(toFragment,targetFragmentClass,includeTargetFragment);
    }

    /**
     * Exceptions from pop are discarded, so the caller gets no sign of whether a fragment was
     * popped.
     */
    public void navigateBack() {
        try {
            fragmentation.pop();
        }catch(Exception e){

        }
    }

    public void popToFragment(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        fragmentation.popTo(targetFragmentClass,includeTargetFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches this fragment's own fragment manager, which holds its siblings;
        // findChildFragment searches the fragments it hosts.
        return SupportHelper.findFragment(getFragmentManager(),fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(),fragmentClass);
    }

    /**
     * Back press handed to this fragment while the user sees it; true takes it. By default it
     * goes on to the parent fragment or the activity.
     */
    public boolean onBackPressed() {
        return fragmentation.onBackPressedSupport();
    }

    /**
     * The result that the fragment which started this one with startForResult gets in
     * onFragmentResult once this one is gone.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        fragmentation.setFragmentResult(resultCode, bundle);
    }

    /**
     * Shows the child fragment and hides the others loaded into the same container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        fragmentation.showHideFragment(showFragment);
    }

    /**
     * The host activity's loading indicator; nothing for a host that is not a BaseActivity.
     */
    public void showLoading() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    /**
     * Mirrors showLoading: it does nothing unless the host is a BaseActivity.
     */
    public void hideProgress() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }
}
