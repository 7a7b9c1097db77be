/*
 * A wrap-content dialog, reached by its route path, that shows the energy-circle reward count from
 * MainViewModel and closes when its top view is tapped. initViews wires the tap to dismissSafely
 * and subscribes to getEnergyCircleReward, which passes each emitted count to showJoyCount and
 * each error to RxUtils.errorConsumer. The view model is built by the app component, which serves
 * as the ViewModelFactory.
 */
package com.braletor.joy.controller.main.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.ViewTextBaseBinding;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.rx.RxUtils;

@Route(path = "/energy_circle/dialog")
public class EnergyCircleDialog extends BaseDialogFragment<MainViewModel, ViewTextBaseBinding> {

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getComponent();
    }

    /** Injected (EnergyCircleDialogModule), so the view model comes from the factory. */
    @Override
    protected boolean isInjectable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_energy_circle;
    }

    @Override
    protected void unbind() {

    }

    @Override
    protected boolean isBackPressAllowed() {
        return true;
    }

    @Override
    protected void initViews(View rootView) {
        // A tap on mTopView closes the dialog through unbindClickListener.
        bindClickListener(binding.mTopView, this::unbindClickListener);

        // The disposable is handed to the base class through addSubscription rather than kept in a
        // field here.
        addSubscription(viewModel.getEnergyCircleReward()
                .subscribe(this::showJoyCount, RxUtils.errorConsumer) );
    }

    private void unbindClickListener(View view) throws Exception {
        dismissSafely();
    }

    private void showJoyCount(Integer count) throws Exception {
        // A count of 0 shows the plain string with no number. Any other value, for example 5, is
        // formatted into time_circle_joy_number, and then the text "5" is styled.
        if (count == 0) {
            binding.mTextView.setText(R.string.time_circle_joy);
            return;
        }

        binding.mTextView.setText(getString(R.string.time_circle_joy_number, count));
        // The link text is String.valueOf(count), so it matches the digits the format string
        // inserted, which are shown bold and light yellow with no underline.
        Link numberLink = new Link(String.valueOf(count))
                .setTextColor(ContextCompat.getColor(binding.mTextView.getContext(), R.color.yellow_light))
                .setUnderlined(false)
                .setBold(true);
        LinkBuilder.on(binding.mTextView).addLink(numberLink).build();
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
