/*
 * Inflates two layouts through DataBindingUtil with an AppCompat-themed inflater, gives each its
 * variable and reads back the text, alpha and enabled state the expressions produced. One test
 * replaces the LoginReward variable with another, and the other keeps the same view model but
 * changes its observable fields after binding. Each change is followed by executePendingBindings,
 * so the assertions see the rebound views.
 */
package com.braletor.joy.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.braletor.joy.R;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.model.joy.types.LoginReward;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A binding's expressions show the variable it is given, and show it again when the variable, or
 * an observable field it reads, changes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingExpressionsTest {
    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle; it is the themed inflater's base
        // context and is also handed to the view model.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The design widgets (TextInputLayout, FloatingActionButton) need an AppCompat theme.
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light_NoActionBar));
    }

    @Test
    public void aLoginRewardDayShowsItsChipsAndDimsOnceItIsPast() {
        LoginRewardBinding binding = DataBindingUtil.inflate(inflater, R.layout.ui_login_reward, null, false);

        // Day 3 of a run that has reached day 5: already collected, shown dimmed.
        binding.setLoginReward(LoginReward.create(3, 5, 20, 7));
        // A binding applies a new variable on a later frame; executePendingBindings runs it now,
        // before the checks.
        binding.executePendingBindings();
        assertEquals("7", binding.dayText.getText().toString());
        // Day 3 is below the reached day 5, so the root's alpha is expected to be 0.3.
        assertEquals(0.3f, binding.getRoot().getAlpha(), 0.001f);

        // Day 6 is still to come: full opacity.
        binding.setLoginReward(LoginReward.create(6, 5, 40, 9));
        binding.executePendingBindings();
        assertEquals("9", binding.dayText.getText().toString());
        assertEquals(1.0f, binding.getRoot().getAlpha(), 0.001f);
    }

    @Test
    public void theResendButtonFollowsTheViewModelsObservableFields() {
        VerifyCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_code, null, false);
        // The expected text is read from resendText rather than written out, so the test does not
        // depend on the constructor's starting text, only on resend starting disabled.
        LoginViewModel viewModel = new LoginViewModel(new EventBus(), null, activity, null, null);

        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(viewModel.resendText.get(), binding.submitText.getText().toString());
        assertFalse(binding.submitText.isEnabled());

        // Only the fields change, not the variable: the binding must be listening to them for the
        // next executePendingBindings to pick up the new text and enabled state.
        viewModel.resendText.set("Send again");
        viewModel.resendEnabled.set(true);
        binding.executePendingBindings();
        assertEquals("Send again", binding.submitText.getText().toString());
        assertTrue(binding.submitText.isEnabled());
    }
}
