// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: the part of
// an ISupportFragment that follows its visibility to the user (onSupportVisible/Invisible,
// onLazyInitView), delivers fragment results and runs the navigation transactions.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private ISupportActivity supportActivity;
    private FragmentAnimator fragmentAnimator;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean invisibleWhenLeave;
    private Bundle savedInstanceState;

    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle resultData;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extend Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        this.supportActivity = (ISupportActivity) activity;
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // the transaction's own custom animations (from the FragmentAnimator) are used
        return null;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        View view = fragment.getView();
        if (view != null && view.getBackground() == null) {
            int background = supportActivity.getSupportDelegate().getDefaultFragmentBackground();
            if (background != 0) {
                view.setBackgroundResource(background);
            }
        }
        // Called at once here, before any enter transition has run. Fragmentation calls it only
        // when the fragment's enter animation has ended.
        support.onEnterAnimationEnd(savedInstanceState);
        if (!fragment.isHidden() && fragment.getUserVisibleHint() && fragment.isResumed()) {
            dispatchVisible(true);
        }
    }

    /**
     * Saves nothing in this stub. Fragmentation stores state here, such as whether the fragment
     * was hidden, so that it can be restored.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        if (!supportVisible && !invisibleWhenLeave && isParentVisible() && !fragment.isHidden()
                && fragment.getUserVisibleHint()) {
            dispatchVisible(true);
        }
        invisibleWhenLeave = false;
    }

    public void onPause() {
        if (supportVisible) {
            dispatchVisible(false);
        } else {
            invisibleWhenLeave = true;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(!hidden && isParentVisible());
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchVisible(isVisibleToUser && !fragment.isHidden() && isParentVisible());
        }
    }

    public void onDestroyView() {
        lazyInitDone = false;
        supportVisible = false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        deliverResult();
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isVisible() && parent.getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()
                        && child.isResumed()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchVisible(visible);
                }
            }
        }
    }

    /** Runs the action on the main thread, after the transactions already asked for. */
    public void enqueueAction(Runnable runnable) {
        handler.post(runnable);
    }

    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** The activity's animator, unless the fragment returns its own. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportActivity.getFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** Not taken: the back press goes on to the parent fragment or the activity. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Kept until this fragment is gone, then handed to the fragment that started it for a result. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    private void deliverResult() {
        Bundle args = fragment.getArguments();
        if (args == null || !args.containsKey(TransactionDelegate.ARG_RESULT_REQUEST) || !fragment.isRemoving()) {
            return;
        }
        FragmentManager fm = fragment.getFragmentManager();
        Fragment from = fm == null ? null : fm.findFragmentByTag(args.getString(TransactionDelegate.ARG_RESULT_FROM));
        if (from instanceof ISupportFragment) {
            int requestCode = args.getInt(TransactionDelegate.ARG_RESULT_REQUEST);
            args.remove(TransactionDelegate.ARG_RESULT_REQUEST);
            ((ISupportFragment) from).onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the child fragment and hides the other children in its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        TransactionDelegate.showHide(fragment.getChildFragmentManager(), showFragment);
    }

    /** The new fragment is not attached yet, so it enters with this fragment's (the activity's) animator. */
    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(fragment, toFragment, getFragmentAnimator());
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.startForResult(fragment, toFragment, requestCode, getFragmentAnimator());
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(fragment, toFragment);
    }

    /** Pops back to the fragment of targetFragmentClass (with it when includeTargetFragment), then starts toFragment. */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = fragment.getFragmentManager();
        int containerId = fragment.getId();
        TransactionDelegate.popTo(fm, targetFragmentClass, includeTargetFragment);
        Fragment top = null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment candidate = fragments.get(i);
            if (candidate != null && candidate.getId() == containerId && !candidate.isHidden()) {
                top = candidate;
                break;
            }
        }
        if (top != null) {
            TransactionDelegate.start(top, toFragment, getFragmentAnimator());
        } else {
            TransactionDelegate.loadRoot(fm, containerId, toFragment);
        }
    }

    public void replaceFragment(ISupportFragment toFragment) {
        TransactionDelegate.replace(fragment, toFragment);
    }

    public void pop() {
        TransactionDelegate.pop(fragment.getFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }
}
