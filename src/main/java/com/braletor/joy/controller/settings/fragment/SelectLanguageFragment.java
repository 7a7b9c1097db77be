/*
 * Lets the user switch the app between English (US) and Hindi (India). The current language is
 * marked with a check when the view is built. Picking either row stores the locale in the App,
 * refreshes the view model's location data and restarts MainActivity in a fresh task, so every
 * screen is rebuilt in the chosen language.
 */
package com.braletor.joy.controller.settings.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.SettingsBinding2;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.evlaza.common.utils.config.LocalePrefs;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/select_language/fragment")
public class SelectLanguageFragment extends BaseAppFragment<SettingsViewModel, SettingsBinding2> {
    @Inject
    EventBus eventBus;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    /*初始化页面*/
    @Override
    protected void initView(View rootView) {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        Locale locale =  App.getInstance().getLocale();
        // Only the language part is compared, so any non-English locale, not just Hindi, shows the
        // Hindi check.
        if (TextUtils.equals(Locale.US.getLanguage(), locale.getLanguage())) {
            binding.englishCheck.setVisibility(View.VISIBLE);
        } else {
            binding.hindiCheck.setVisibility(View.VISIBLE);
        }

        bindClick(binding.englishLayout, this::selectEnglish);
        bindClick(binding.hindiLayout, this::selectHindi);
    }

    private void selectEnglish(RelativeLayout v) throws Exception {
        applyLanguage(Locale.US);
    }

    private void selectHindi(RelativeLayout v) throws Exception {
        applyLanguage(new Locale("hi", "IN"));
    }

    private void applyLanguage(Locale locale) {
        // Stored locale preferences are wiped only when the language actually changes. Choosing
        // the current language keeps them but still restarts the app.
        if (!TextUtils.equals(locale.getLanguage(), App.getInstance().getLocale().getLanguage())) {
            LocalePrefs.clearAll();
        }
        App.getInstance().setLocale(locale);
        viewModel.refreshLocation();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task before MainActivity
        // starts as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(intent);
        // finish and the fade override follow startActivity, so this screen leaves with a fade
        // instead of the default transition.
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void onBackClicked(View v) {
        navigateBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_language;
    }
}
