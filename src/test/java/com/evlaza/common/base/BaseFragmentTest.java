/*
 * Swaps DataBindingUtil's private static mapper for a merged mapper that knows only LAYOUT, hosts
 * a ClickFragment in a Fragmentation activity, and checks what BaseFragment did once the main
 * looper has run the load. setUp must run before the activity is built so that any binding lookup
 * for LAYOUT yields a TextBinding. tearDown puts the saved mapper back because the field is static
 * and outlives the test. The two clicks are fired and the looper is idled again before the count
 * is read, so any work the clicks posted has run.
 */
package com.evlaza.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.MergedDataBinderMapper;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen fragment loaded through Fragmentation inflates its data-binding layout, keeps the
 * binding, runs initView on it, and its click binding lets one of two quick taps through.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * A platform layout whose root is a single TextView, which is what lets TextBinding cast the
     * root view.
     */
    private static final int LAYOUT = android.R.layout.simple_list_item_1;

    /** The generated binding of the one-TextView layout. */
    public static class TextBinding extends ViewDataBinding {
        public final TextView text;

        /**
         * Passes 0 as the count of observed local fields, matching onFieldChange, which never
         * reports a change.
         */
        TextBinding(DataBindingComponent component, View root) {
            super(component, root, 0);
            text = (TextView) root;
        }

        @Override
        public void invalidateAll() {
        }

        /**
         * Nothing is bound from variables here, so nothing is ever pending and executeBindings has
         * no work.
         */
        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }
    }

    /**
     * Only the single-view lookup for LAYOUT yields a binding; any other layout, the multi-view
     * lookup and the tag lookup give null or 0, so the merged mapper resolves nothing else.
     */
    static class TestMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            return layoutId == LAYOUT ? new TextBinding(component, view) : null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }
    }

    /**
     * Records the view handed to initView and counts clicks; BaseFragment gets null from both the
     * factory hook and the EventBus hook.
     */
    public static class ClickFragment extends BaseFragment<NoViewModel, TextBinding> {
        int clicks;
        View initializedView;

        @Override
        protected ViewModelProvider.Factory getViewModelFactory() {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return LAYOUT;
        }

        @Override
        protected void initView(View view) {
            initializedView = view;
            // Reads binding.text, so the binding must already be set when initView runs; the test
            // expects one count from two immediate taps.
            bindClick(binding.text, text -> clicks++);
        }

        @Override
        protected EventBus getEventBus() {
            return null;
        }
    }

    /** Hosts the fragment as the app's activities do: a Fragmentation activity with a fragment injector. */
    public static class HostActivity extends AppCompatActivity implements ISupportActivity, HasSupportFragmentInjector {
        /**
         * Built with the activity when the field is initialised; each ISupportActivity method
         * below forwards to it.
         */
        final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate because AppCompatActivity needs an AppCompat theme at
            // creation.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            delegate.onCreate(savedInstanceState);
        }

        @Override
        public SupportActivityDelegate getSupportDelegate() {
            return delegate;
        }

        @Override
        public void onBackPressedSupport() {
            delegate.onBackPressedSupport();
        }

        @Override
        public FragmentAnimator getFragmentAnimator() {
            return delegate.getFragmentAnimator();
        }

        @Override
        public FragmentAnimator onCreateFragmentAnimator() {
            return delegate.onCreateFragmentAnimator();
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // Injects nothing, so any injection requested for a hosted fragment is a no-op.
            return fragment -> { };
        }
    }

    /**
     * The mapper found before setUp replaced it, restored in tearDown.
     */
    private Object savedMapper;

    private static Field mapperField() throws Exception {
        // The field is static, so get and set pass null as the instance.
        Field field = DataBindingUtil.class.getDeclaredField("mapper");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void setUp() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        savedMapper = mapperField().get(null);
        // The merged mapper holds only TestMapper, so LAYOUT is the one layout it can bind.
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new TestMapper());
        mapperField().set(null, mapper);
    }

    @After
    public void tearDown() throws Exception {
        mapperField().set(null, savedMapper);
    }

    @Test
    public void inflatesItsBindingAndThrottlesClicks() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ClickFragment fragment = new ClickFragment();
        // The fragment goes into the activity's content container; the transaction is posted, so
        // idling the main looper runs it and the fragment's view creation before the asserts.
        host.getSupportDelegate().loadRootFragment(android.R.id.content, fragment);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.binding);
        assertSame(fragment.getView(), fragment.binding.getRoot());
        assertSame(fragment.getView(), fragment.initializedView);
        assertSame(host, fragment.activity);

        // Two taps with no time between them; idling then runs anything they posted, and a count
        // of 1 shows the second tap was dropped.
        fragment.binding.text.performClick();
        fragment.binding.text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.clicks);
    }
}
