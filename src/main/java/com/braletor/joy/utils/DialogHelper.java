/*
 * Shows the app's prompts and keeps several counters in DefaultPrefs. Reward-style prompts
 * navigate ARouter to "/reward/fragment" with extras that pick the description, icon, content and
 * button texts. The result is cast to RewardDialogFragment, given its listeners, and then shown
 * with showAllowingStateLoss under the tag "RewardDialogFragment". Permission, guide and profile
 * prompts use LifecycleMaterialDialog.Builder and wire each button to a callback, often a private
 * method whose unused parameters only match the callback shape. The counter methods read, change
 * and write back one pref key per feature, and the game-tag helpers rank tags for GameComparator.
 */
package com.braletor.joy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.NoArgCallback;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.game.types.FusionGame;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;

public final class DialogHelper {

    public static void showJoyInsufficientDialog(Context context, FragmentManager fm, View.OnClickListener listener) {
        // Delegates with a null dismiss callback, so only the close listener is attached.
        showJoyInsufficientDialogWithCallback(context, fm, listener, null);
    }

    /**
     * listener becomes the close listener and callback the dismiss callback; both are set before
     * the fragment is shown.
     */
    public static void showJoyInsufficientDialogWithCallback(Context context, FragmentManager fm, View.OnClickListener listener, NoArgCallback callback) {

        // navigation() returns a plain object; the route must resolve to a RewardDialogFragment
        // for this cast and the calls below to work.
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", context.getString(R.string.joy_contest_joy_insufficient))
                .withParcelable("icon",
                        FrescoImageHelper.resourceUri(R.drawable.ic_dialog_joy_lack_header, context.getPackageName())
                )
                .withString("button_text", context.getString(R.string.training_card_obtain))
                .withBoolean("hide_anim", true)
                .withBoolean("hide_joy_radio", true)
                .withInt("button_drawable_start", R.drawable.ic_ad_play)
                .withInt("content_color", Color.WHITE)
                .withCharSequence("content", context.getString(R.string.joy_contest_joy_insufficient_title))
                .navigation();

        dialogFragment.setCloseListener(listener);
        dialogFragment.setDismissCallback(callback);
        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    public static void showCashInsufficientDialog(FragmentManager fm) {
        showCashInsufficientDialogWithCallback(fm, null);
    }

    /**
     * Unlike the joy variant, the caller cannot choose the close listener, which is fixed to
     * openWalletCharge, and the strings come from App.getInstance() rather than a passed Context.
     */
    public static void showCashInsufficientDialogWithCallback(FragmentManager fm, NoArgCallback callback) {

        RewardDialogFragment dialogFragment = (RewardDialogFragment)
                ARouter.getInstance().build("/reward/fragment")
                        .withString("description", App.getInstance().getString(R.string.cash_content_no_cash))
                        .withParcelable(
                                "icon",
                                FrescoImageHelper.resourceUri(R.drawable.ic_dialog_cash_lack_header,
                                        App.getInstance().getPackageName())
                        )
                        .withCharSequence("content", App.getInstance().getString(R.string.contest_match_cashnotenough_hint))
                        .withBoolean("hide_anim", true)
                        .withBoolean("hide_joy_radio", true)
                        .withInt("content_color", Color.WHITE)
                        .withString("button_text", App.getInstance().getString(R.string.wallet_recharge))
                        .withString("sub_button", App.getInstance().getString(R.string.joy_contest_insufficient_joy_give_up))
                        .navigation();

        dialogFragment.setDismissCallback(callback);
        dialogFragment.setCloseListener(DialogHelper::openWalletCharge);
        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    /**
     * The View is unused; the signature only fits View.OnClickListener so the method reference can
     * serve as the close listener. The charge page opens in the web-view route with a URL built by
     * UrlBuilder.
     */
    private static void openWalletCharge(View v) {
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", UrlBuilder.buildWebUrl("/wallet/charge.html"))
                .navigation();
    }


    /**
     * A dialog appears only for rewards where joyReward() is true; for any other reward nothing is
     * shown.
     */
    public static void showAdRewardDialogIfNeeded(Context context, FragmentManager fm, AdRewardInfo rewardInfo) {
        if (rewardInfo.joyReward()) {
            showJoyRewardDialog(context, fm, rewardInfo);
        }
    }

    public static void showJoyRewardDialog(Context context, FragmentManager fm, AdRewardInfo rewardInfo) {
        // The joy amount fills both the attendance_bonus_done description and the joy_formatter
        // content; no close or sub-button listener is attached.
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", context.getString(R.string.attendance_bonus_done, rewardInfo.joy_amount()))
                .withParcelable("icon",
                        FrescoImageHelper.resourceUri(R.drawable.ic_joy_reward_header, context.getPackageName())
                )
                .withCharSequence("content", context.getString(R.string.joy_formatter, rewardInfo.joy_amount()))
                .navigation();

        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    public static void showMicrophoneSettingsDialog(Context context, MaterialDialog.SingleButtonCallback negativeCallback) {
        // Shows the microphone settings prompt without a dismiss listener; negativeCallback runs
        // on the negative button.
        showMicrophoneSettingsDialogWithListener(context, negativeCallback, null);
    }

    /**
     * Asks before leaving the newbie guide; only the positive button runs the callback.
     */
    public static void showSkipGuideDialog(Context context, MaterialDialog.SingleButtonCallback positiveCallback) {
        new LifecycleMaterialDialog.Builder(context)
                .setContent(R.string.guide_skip_confirm)
                .setPositiveText(R.string.guide_skip)
                .setNegativeText(R.string.text_cancel)
                .setPositiveCallback(positiveCallback)
                .buildAndShow();
    }

    public static void showJoyReturnDialog(Context context, FragmentManager fm, View.OnClickListener listener,
                                           View.OnClickListener subButtonListener) {

        // hide_close and initiative_cancel are set, and the two listeners go to the main and
        // secondary buttons.
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", context.getString(R.string.joy_contest_return))
                .withParcelable("icon",
                        FrescoImageHelper.resourceUri(R.drawable.ic_joy_reward_header, context.getPackageName())
                )
                .withCharSequence("content", context.getString(R.string.home_bobtain_joy))
                .withString("button_text", context.getString(R.string.joy_contest_return_bonus))
                .withString("sub_button", context.getString(R.string.joy_contest_return_return))
                .withBoolean("hide_close", true)
                .withBoolean("initiative_cancel", true)
                .navigation();

        dialogFragment.setCloseListener(listener);
        dialogFragment.setSubButtonListener(subButtonListener);
        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    /**
     * The caller supplies the description and the main button text; the secondary button keeps the
     * return text used by showJoyReturnDialog.
     */
    public static void showGoodLuckDialog(Context context, FragmentManager fm, String description, String text,
                                          View.OnClickListener listener,
                                          View.OnClickListener subButtonListener) {
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", description)
                .withParcelable("icon",
                        FrescoImageHelper.resourceUri(R.drawable.ic_dialog_good_luck_header, context.getPackageName())
                )
                .withCharSequence("content", context.getString(R.string.pop_good_luck))
                .withString("button_text", text)
                .withString("sub_button", context.getString(R.string.joy_contest_return_return))
                .withBoolean("hide_close", true)
                .withBoolean("initiative_cancel", true)
                .navigation();

        dialogFragment.setCloseListener(listener);
        dialogFragment.setSubButtonListener(subButtonListener);
        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    public static void showGoodLuckHomeDialog(Context context, FragmentManager fm, String description,
                                              View.OnClickListener listener,
                                              View.OnClickListener subButtonListener) {
        // Same texts and flags as showJoyReturnDialog except the description, which the caller
        // supplies, and the good-luck header icon.
        RewardDialogFragment dialogFragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
                .withString("description", description)
                .withParcelable("icon",
                        FrescoImageHelper.resourceUri(R.drawable.ic_dialog_good_luck_header, context.getPackageName())
                )
                .withCharSequence("content", context.getString(R.string.home_bobtain_joy))
                .withString("button_text", context.getString(R.string.joy_contest_return_bonus))
                .withString("sub_button", context.getString(R.string.joy_contest_return_return))
                .withBoolean("hide_close", true)
                .withBoolean("initiative_cancel", true)
                .navigation();

        dialogFragment.setCloseListener(listener);
        dialogFragment.setSubButtonListener(subButtonListener);
        dialogFragment.showAllowingStateLoss(fm, "RewardDialogFragment");
    }

    public static void showMicrophoneSettingsDialogWithListener(Context context, MaterialDialog.SingleButtonCallback listener,
                                                                DialogInterface.OnDismissListener dismissListener) {
        // Positive opens the app's system settings page through PermissionUtils; negative hands
        // control to the caller's listener. The shorter overload passes a null dismiss listener.
        new LifecycleMaterialDialog.Builder(context)
                .setTitle(R.string.permission_microphone)
                .setContent(R.string.permission_open_microphone)
                .setPositiveText(R.string.permission_setting)
                .setNegativeText(R.string.cash_match_game_continue)
                .setPositiveCallback((dialog, which) -> openPermissionSettings(context, dialog, which))
                .setNegativeCallback(listener)
                .setOnDismissListener(dismissListener)
                .buildAndShow();
    }

    private static void openPermissionSettings(Context context, MaterialDialog dialog, DialogAction which) {
        PermissionUtils.openAppSettings(context);
    }


    public static void showMicrophonePermissionDialog(Context context, PermissionRequest request) {
        showMicrophonePermissionDialogWithListener(context, request, null);
    }

    public static void showMicrophonePermissionDialogWithListener(Context context, PermissionRequest request,
                                                                  DialogInterface.OnDismissListener dismissListener) {
        // The positive button calls request.proceed() and the negative calls request.cancel(),
        // handing the choice back to the PermissionsDispatcher request.
        new LifecycleMaterialDialog.Builder(context)
                .setTitle(R.string.permission_microphone)
                .setContent(R.string.permission_open_microphone)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setPositiveCallback((dialog, which) -> proceedMicrophonePermission(request, dialog, which))
                .setNegativeCallback((dialog, which) -> cancelMicrophonePermission(request, dialog, which))
                .setOnDismissListener(dismissListener)
                .buildAndShow();
    }

    private static void proceedMicrophonePermission(PermissionRequest request, MaterialDialog dialog,
                                                    DialogAction which) {
        request.proceed();
    }


    private static void cancelMicrophonePermission(PermissionRequest request, MaterialDialog dialog,
                                                   DialogAction which) {
        request.cancel();
    }

    public static void showLocationPermissionDialog(Context context, PermissionRequest request) {
        showLocationPermissionDialogWithListener(context, request, null);
    }

    public static void showLocationPermissionDialogWithListener(Context context, PermissionRequest request,
                                                                DialogInterface.OnDismissListener dismissListener) {
        // Same wiring as the microphone permission prompt with the location title and content; the
        // button labels reuse the microphone strings.
        new LifecycleMaterialDialog.Builder(context)
                .setTitle(R.string.permission_location)
                .setContent(R.string.permission_location_allow)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setPositiveCallback((dialog, which) -> proceedLocationPermission(request, dialog, which))
                .setNegativeCallback((dialog, which) -> cancelLocationPermission(request, dialog, which))
                .setOnDismissListener(dismissListener)
                .buildAndShow();
    }

    private static void proceedLocationPermission(PermissionRequest request, MaterialDialog dialog,
                                                  DialogAction which) {
        request.proceed();
    }

    private static void cancelLocationPermission(PermissionRequest request, MaterialDialog dialog,
                                                 DialogAction which) {
        request.cancel();
    }


    public static void showAgeRestrictionDialog(Context context) {
        showAgeRestrictionDialogWithListener(context, null);
    }

    public static void showAgeRestrictionDialogWithListener(Context context, DialogInterface.OnDismissListener listener) {
        // There is only a positive button, and it opens the "/edit_profile/activity" route; the
        // listener runs on dismiss.
        new LifecycleMaterialDialog.Builder(context)
                .setContent(R.string.cash_match_not_eighteen)
                .setPositiveText(R.string.cash_match_not_eighteen_profile)
                .setPositiveCallback(DialogHelper::openEditProfile)
                .setOnDismissListener(listener)
                .buildAndShow();
    }

    private static void openEditProfile(MaterialDialog dialog, DialogAction which) {
        ARouter.getInstance().build("/edit_profile/activity").navigation();
    }


    /**
     * True when the last passed area check is 30 minutes old or more, or none is stored (it reads
     * 0). The stored value comes from saveCashContestLocationTime. Writer and reader must agree on
     * the unit.
     */
    public static boolean isCashContestLocationCheckDue() {
        long latestClickAt = DefaultPrefs.getLong("cash_contest_latest_location", 0);
        // Example: a time saved at 10:00 is not due at 10:29 but is due at 10:30.
        return TimeUtils.isElapsedAtLeast(
                ZonedDateTime.now(),
                ZonedDateTime.ofInstant(Instant.ofEpochSecond(latestClickAt), ZoneId.systemDefault()),
                TimeUnit.MINUTES,
                30
        );
    }

    /**
     * The parameter is stored unchanged. isCashContestLocationCheckDue reads it as epoch seconds.
     */
    public static void saveCashContestLocationTime(long seconds) {
        DefaultPrefs.putLong("cash_contest_latest_location", seconds);
    }

    public static void showGoogleGuideJumpDialog(Activity activity, MaterialDialog.SingleButtonCallback listener) {
        // Auto-dismiss and cancelable are both turned off; the positive listener receives the
        // MaterialDialog and so can dismiss it itself.
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.google_new_guide_jump_confirm)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.text_ok)
                .setAutoDismiss(false)
                .setCancelable(false)
                .setPositiveCallback(listener)
                .buildAndShow();
    }


    /**
     * Reads the counter, adds one and writes it back; the new value is returned, so the first call
     * on a fresh install returns 1. setNoviceCount and getNoviceCount share the same key.
     */
    public static int incrementNoviceCount() {
        int count = DefaultPrefs.getInt("cash_contest_novice_count", 0) + 1;
        DefaultPrefs.putInt("cash_contest_novice_count", count);
        return count;
    }

    /**
     * Overwrites the novice counter directly; incrementNoviceCount continues from whatever value
     * is set here.
     */
    public static void setNoviceCount(int count) {
        DefaultPrefs.putInt("cash_contest_novice_count", count);
    }

    public static int getNoviceCount() {
        return DefaultPrefs.getInt("cash_contest_novice_count", 0);
    }

    // Returns true only on the call that brings the count to 5.
    public static boolean incrementBeginnerCompetentCount() {
        // Once the count reaches 5, nothing is written and every later call returns false.
        // Example: stored 3 gives 4 and false, stored 4 gives 5 and true.
        // setBeginnerCompetentCount can reset or move the count.
        int count = DefaultPrefs.getInt("cash_contest_beginner_competent_count", 0);
        if (count >= 5) return false;
        count = count + 1;
        DefaultPrefs.putInt("cash_contest_beginner_competent_count", count);
        return count == 5;
    }

    public static int getBeginnerCompetentCount() {
        return DefaultPrefs.getInt("cash_contest_beginner_competent_count", 0);
    }

    public static void setBeginnerCompetentCount(int count) {
        DefaultPrefs.putInt("cash_contest_beginner_competent_count", count);
    }

    /**
     * Same capped pattern under its own key: true exactly on the call that moves the stored value
     * from 4 to 5, false before and after. This class has no setter for this key.
     */
    public static boolean incrementHappyChallengeAdvancedUnlock() {
        int count = DefaultPrefs.getInt("happy_challenge_advanced_unlock", 0);
        if (count >= 5) return false;
        count = count + 1;
        DefaultPrefs.putInt("happy_challenge_advanced_unlock", count);
        return count == 5;
    }

    // Counts the call; true whenever the previous count is a non-zero multiple of the remote interval.
    public static boolean shouldShowTrainingAd() {
        // The count is written before the check, so each call advances it even when the answer is
        // false.
        long i = DefaultPrefs.getLong("training_play_count", 0);
        DefaultPrefs.putLong("training_play_count", i + 1);

        // Example with an interval of 3: stored values 0, 1 and 2 give false, while 3 and 6 give
        // true. The stored value 0 never reaches the modulo, but after that the remote interval
        // must be non-zero, since long modulo by 0 throws ArithmeticException.
        return i != 0 && i % RemoteConfigUtils.getTrainingAmountAd() == 0;
    }

    public static boolean shouldShowQuizStreakAd() {
        // Same count-then-check pattern as shouldShowTrainingAd, with its own key and remote
        // interval.
        long i = DefaultPrefs.getLong("quiz_training_streak_amount", 0);
        DefaultPrefs.putLong("quiz_training_streak_amount", i + 1);

        return i != 0 && i % RemoteConfigUtils.getQuizStreakAmountAd() == 0;
    }

    public static boolean shouldShowQuizTrainingAd() {
        // Same pattern again, keyed by quiz_training_ad and checked against getQuizTrainingAd.
        long i = DefaultPrefs.getLong("quiz_training_ad", 0);
        DefaultPrefs.putLong("quiz_training_ad", i + 1);

        return i != 0 && i % RemoteConfigUtils.getQuizTrainingAd() == 0;
    }

    public static void incrementPlayGameAmount(String tag) {
        // Each tag gets its own counter by appending the tag to the key; a null tag is appended as
        // "null" by string concatenation.
        int count = DefaultPrefs.getInt("play_game_amount" + tag, 0);
        DefaultPrefs.putInt("play_game_amount" + tag, count + 1);
    }

    public static boolean hasPlayedGameEnough(String tag) {
        int count = DefaultPrefs.getInt("play_game_amount" + tag, 0);
        // Only reads the counter; the threshold of 10 is met after incrementPlayGameAmount has run
        // ten times for the same tag.
        return count >= 10;
    }

    public static String getPreferredGameTag(FusionGame game) {
        // When both variants exist, the single tag wins only if it ranks strictly higher;
        // otherwise the double tag wins unless it is empty. Examples: single "new" and double
        // "hot" give "hot"; single "hot" and double "played" give "hot"; single "other" and double
        // "" tie at 4 and give "other".
        if (game.isDoubleGame() && game.isSingleGame()) {
            int s = getGameTagPriority(game.single_game().getTag());
            int d = getGameTagPriority(game.double_game().getTag());
            if (s < d) {
                return game.single_game().getTag();
            } else {
                if (TextUtils.isEmpty(game.double_game().getTag())) {
                    return game.single_game().getTag();
                } else {
                    return game.double_game().getTag();
                }
            }
        } else if (game.isDoubleGame()) {
            return game.double_game().getTag();
        } else {
            return game.single_game().getTag();
        }
    }

    // Lower value means higher priority.
    public static int getGameTagPriority(String tag) {
        // Any other value, including null and empty, ranks 4, below "double".
        if (TextUtils.equals(tag, "hot")) {
            return 0;
        } else if (TextUtils.equals(tag, "new")) {
            return 1;
        } else if (TextUtils.equals(tag, "played")) {
            return 2;
        } else if (TextUtils.equals(tag, "double")) {
            return 3;
        } else {
            return 4;
        }
    }

}
