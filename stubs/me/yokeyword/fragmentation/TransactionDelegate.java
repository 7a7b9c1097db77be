// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: the fragment
// transactions behind loadRootFragment, start, pop and the rest. Each fragment is added with its
// class name as tag and back-stack name; a started fragment hides the one it was started from.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class TransactionDelegate {

    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_RESULT_REQUEST = "fragmentation_arg_result_request";
    static final String ARG_RESULT_FROM = "fragmentation_arg_result_from";

    private TransactionDelegate() {
    }

    static String tag(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    private static void putContainer(ISupportFragment to, int containerId) {
        Fragment fragment = (Fragment) to;
        if (fragment.getArguments() == null) {
            fragment.setArguments(new android.os.Bundle());
        }
        fragment.getArguments().putInt(ARG_CONTAINER, containerId);
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        putContainer(to, containerId);
        fm.beginTransaction()
                .add(containerId, (Fragment) to, tag(to))
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            putContainer(tos[i], containerId);
            ft.add(containerId, (Fragment) tos[i], tag(tos[i]));
            if (i != showPosition) {
                ft.hide((Fragment) tos[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows the fragment and hides every other fragment of the same manager. */
    static void showHide(FragmentManager fm, ISupportFragment show) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment != show && fragment.getId() == ((Fragment) show).getId()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds the new fragment into the container of {@code from}, hides {@code from}, and puts the step on the back stack. */
    static void start(Fragment from, ISupportFragment to, FragmentAnimator animator) {
        int containerId = from.getId();
        putContainer(to, containerId);
        FragmentTransaction ft = from.getFragmentManager().beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        ft.add(containerId, (Fragment) to, tag(to))
                .hide(from)
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    static void startForResult(Fragment from, ISupportFragment to, int requestCode, FragmentAnimator animator) {
        putContainer(to, from.getId());
        android.os.Bundle args = ((Fragment) to).getArguments();
        args.putInt(ARG_RESULT_REQUEST, requestCode);
        args.putString(ARG_RESULT_FROM, from.getTag());
        start(from, to, animator);
    }

    /** Replaces {@code from} by the new fragment, which takes its place on the back stack. */
    static void startWithPop(Fragment from, ISupportFragment to) {
        FragmentManager fm = from.getFragmentManager();
        int containerId = from.getId();
        fm.popBackStackImmediate();
        if (fm.findFragmentByTag(from.getTag()) == from) {
            // from was not on the back stack: remove it by hand
            fm.beginTransaction().remove(from).commitNowAllowingStateLoss();
        }
        putContainer(to, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getId() == containerId && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.add(containerId, (Fragment) to, tag(to))
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    static void replace(Fragment from, ISupportFragment to) {
        int containerId = from.getId();
        putContainer(to, containerId);
        from.getFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) to, tag(to))
                .commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }

    /** Pops back to the fragment of that class; with includeTarget, that fragment goes too. */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        fm.popBackStackImmediate(targetClass.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }
}
