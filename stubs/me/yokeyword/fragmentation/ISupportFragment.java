// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: the callbacks
// of a fragment driven by a SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    /** After the enter transition of the fragment has run. */
    void onEnterAnimationEnd(@Nullable Bundle savedInstanceState);

    /** The first time the fragment becomes visible to the user. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    /** @return true when the fragment took the back press */
    boolean onBackPressedSupport();

    /** The result of a fragment started with startForResult, once that fragment is gone. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);
}
