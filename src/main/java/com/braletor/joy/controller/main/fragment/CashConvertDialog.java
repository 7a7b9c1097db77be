package com.braletor.joy.controller.main.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.BannerBinding;
import com.braletor.joy.controller.main.adapter.CashConvertPagerAdapter;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.utils.events.AdEvent;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash.types.CashConvertInfo;
import com.tmall.ultraviewpager.UltraViewPager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Routed dialog that shows cash-convert pages. Back press and outside touches are disabled, so
 * only the confirm button or a load or convert error closes it.
 */
@Route(path = "/cash_convert/dialog")
public class CashConvertDialog extends BaseDialogFragment<MainViewModel, BannerBinding> {

    private CashConvertPagerAdapter adapter;

    /**
     * Filled from the "newbie" argument. When true, the dialog makes no request and confirming
     * only sets the preference.
     */
    @Autowired
    boolean newbie;

    @Inject
    EventBus eventBus;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cash_convert;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(336);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void clearReferences() {

    }

    @Override
    protected void initViews(View view) {
        // Newbies get the pages built from a null info object without a network call. Everyone
        // else waits for the server info, and a load error closes the dialog.
        if (newbie) {
            showConvertInfo(null);
        } else {
            addSubscription(viewModel
                    .getCashConvertInfo()
                    .subscribe(this::showConvertInfo, this::logClickError));
        }
    }

    private void logClickError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        dismissSafely();
    }

    /**
     * Builds the pager from the info, which may be null on the newbie path.
     */
    private void showConvertInfo(CashConvertInfo cashConvertInfo) {
        adapter = new CashConvertPagerAdapter(cashConvertInfo);
        binding.bannerView.setAdapter(adapter);
        binding.bannerView.initIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setGravity(Gravity.CENTER | Gravity.BOTTOM)
                .setFocusColor(getResources().getColor(R.color.colorAccent))
                .setNormalColor(Color.parseColor("#D8D8D8"))
                .setRadius(ScreenUtils.dpToPx(4))
                .setMargin(0, 0, 0, ScreenUtils.dpToPx(4))
                .build();
        binding.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The confirm button is shown only on the last page and hidden on every other
                // page.
                if (position == adapter.getCount() - 1) {
                    binding.titleView.setVisibility(View.VISIBLE);
                } else {
                    binding.titleView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bindClicks(binding.titleView, this::onConfirmClick);
    }

    /**
     * The preference is set right away for newbies. Otherwise it is set only after the conversion
     * request succeeds.
     */
    private void onConfirmClick(TextView textView) throws Exception {
        if (newbie) {
            DefaultPrefs.putBoolean("cash_convert_show", true);
            dismissSafely();
        } else {
            convertCash();
        }
    }

    private void convertCash() {
        addSubscription(viewModel
                .requestCashConvert()
                .subscribe(this::onConvertSuccess, this::logClickErrors));
    }

    /**
     * Sets "cash_convert_show" only on success. A failed conversion closes the dialog without
     * setting it.
     */
    private void onConvertSuccess(BooleanResult booleanResult) throws Exception {
        eventBus.d(new AdEvent());
        DefaultPrefs.putBoolean("cash_convert_show", true);
        dismissSafely();
    }

    private void logClickErrors(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        dismissSafely();
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getComponent();
    }
}
