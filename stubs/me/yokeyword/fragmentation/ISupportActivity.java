// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: what an
// activity hosting support fragments implements, each call handed to its SupportActivityDelegate.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    /** Back press that no fragment took: pops the top fragment, or finishes with the last one. */
    void onBackPressedSupport();

    FragmentAnimator getFragmentAnimator();

    /** The animator the activity's fragment transactions use; asked once, at onCreate. */
    FragmentAnimator onCreateFragmentAnimator();
}
