/*
 * Builds data binding objects for this app's layouts and maps data binding tag strings back to
 * layout resource ids. A binding request arrives as a layout resource id. It is turned into a
 * dense internal number through a static table. That number picks one of three switch methods, and
 * the tag on the inflated root view picks the binding class to construct. A second, lazily built
 * table serves the reverse lookup from tag string to resource id. The mapper also names two other
 * mappers this one depends on.
 */
package com.braletor.joy;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.braletor.joy.binding.AboutSettingsBinding;
import com.braletor.joy.binding.ActionButtonsBinding;
import com.braletor.joy.binding.ActionButtonsBindingImpl;
import com.braletor.joy.binding.ActivityMainBindingImpl;
import com.braletor.joy.binding.AddFriendListBinding;
import com.braletor.joy.binding.AvatarTextBindingImpl;
import com.braletor.joy.binding.BinaryTreeGameBindingImpl;
import com.braletor.joy.binding.BonusCardBindingImpl;
import com.braletor.joy.binding.CashContestBinding;
import com.braletor.joy.binding.CashConvertBinding;
import com.braletor.joy.binding.CashMatchBinding2;
import com.braletor.joy.binding.CashRewardBinding;
import com.braletor.joy.binding.ChampionshipBinding;
import com.braletor.joy.binding.ChatBinding;
import com.braletor.joy.binding.ChatBindingImpl;
import com.braletor.joy.binding.ChipItemBindingImpl;
import com.braletor.joy.binding.ConfirmDialogBinding;
import com.braletor.joy.binding.ContactItemBinding;
import com.braletor.joy.binding.ContactsBinding;
import com.braletor.joy.binding.ContentBindingImpl;
import com.braletor.joy.binding.ContentCloseBinding;
import com.braletor.joy.binding.ContentStatusBindingImpl;
import com.braletor.joy.binding.ContestDialogContentBinding;
import com.braletor.joy.binding.ContestMatchBindingImpl;
import com.braletor.joy.binding.CloseContentBinding;
import com.braletor.joy.binding.ConversationItemBinding;
import com.braletor.joy.binding.DialogBindingImpl;
import com.braletor.joy.binding.DynamicActivityBindingImpl;
import com.braletor.joy.binding.EditNicknameBindingImpl;
import com.braletor.joy.binding.EditPhoneBindingImpl;
import com.braletor.joy.binding.EditProfileBindingImpl;
import com.braletor.joy.binding.ErrorLoadingBinding;
import com.braletor.joy.binding.FacebookBindingImpl;
import com.braletor.joy.binding.FacebookFriendActionBinding;
import com.braletor.joy.binding.FriendsBindingImpl;
import com.braletor.joy.binding.FriendsTabsBindingImpl;
import com.braletor.joy.binding.GameIconBindingImpl;
import com.braletor.joy.binding.GameItemBinding3;
import com.braletor.joy.binding.GameItemBindingImpl;
import com.braletor.joy.binding.GameItemBindingImpl2;
import com.braletor.joy.binding.GodViewBindingImpl;
import com.braletor.joy.binding.GodViewImplBinding;
import com.braletor.joy.binding.HappyChallengeBindingImpl;
import com.braletor.joy.binding.HappyChallengeResultBinding;
import com.braletor.joy.binding.HomeRecommendItemBindingImpl;
import com.braletor.joy.binding.HomeTrainingGameBinding;
import com.braletor.joy.binding.ImMessageBindingImpl;
import com.braletor.joy.binding.InviteBinding2;
import com.braletor.joy.binding.InviteContestBinding;
import com.braletor.joy.binding.InviteFacebookBinding;
import com.braletor.joy.binding.ItemIconTextButtonBinding;
import com.braletor.joy.binding.JoyChampionImplBinding;
import com.braletor.joy.binding.JoyChampionResultBinding;
import com.braletor.joy.binding.JoyContestBinding;
import com.braletor.joy.binding.JoyMatchImplBinding;
import com.braletor.joy.binding.LocalGameItemBindingImpl;
import com.braletor.joy.binding.LocationSelectImplBinding;
import com.braletor.joy.binding.LoginFormBinding;
import com.braletor.joy.binding.LoginFragmentBindingImpl;
import com.braletor.joy.binding.LoginPacketDialogBinding;
import com.braletor.joy.binding.LoginRewardBinding2;
import com.braletor.joy.binding.LoginRewardBindingImpl;
import com.braletor.joy.binding.MainBinding;
import com.braletor.joy.binding.MainBindingImpl;
import com.braletor.joy.binding.MainBindingImpl2;
import com.braletor.joy.binding.MainBindingImpl3;
import com.braletor.joy.binding.MainFragmentBindingImpl;
import com.braletor.joy.binding.MatchConfigBindingImpl;
import com.braletor.joy.binding.MatchCountdownBinding;
import com.braletor.joy.binding.MatchItemBindingImpl;
import com.braletor.joy.binding.MatchResultBinding;
import com.braletor.joy.binding.MatchResultBindingImpl;
import com.braletor.joy.binding.MatchVoiceBinding;
import com.braletor.joy.binding.MatchWebViewBinding;
import com.braletor.joy.binding.MenuRecyclerBinding;
import com.braletor.joy.binding.MessageItemBinding;
import com.braletor.joy.binding.MoreMenuBinding;
import com.braletor.joy.binding.MultiplayerContestLobbyBinding;
import com.braletor.joy.binding.MultiplayerContestResultBinding;
import com.braletor.joy.binding.NewbieGuideBinding;
import com.braletor.joy.binding.NoticeBindingImpl;
import com.braletor.joy.binding.OpenNowBinding;
import com.braletor.joy.binding.PlayBindingImpl;
import com.braletor.joy.binding.PlayGameBinding;
import com.braletor.joy.binding.PlayGameBinding3;
import com.braletor.joy.binding.PrivilegeCardDialogBinding;
import com.braletor.joy.binding.PrizeBannerBinding;
import com.braletor.joy.binding.QuizBindingImpl;
import com.braletor.joy.binding.QuizChallengeBinding;
import com.braletor.joy.binding.QuizContentBinding;
import com.braletor.joy.binding.QuizMatchBinding;
import com.braletor.joy.binding.RankBindingImpl;
import com.braletor.joy.binding.RecyclerBinding2;
import com.braletor.joy.binding.RecyclerDialogBinding;
import com.braletor.joy.binding.RewardBinding;
import com.braletor.joy.binding.ScoreResultBinding;
import com.braletor.joy.binding.SearchBindingImpl;
import com.braletor.joy.binding.SelectContestBinding2;
import com.braletor.joy.binding.SettingsBindingImpl;
import com.braletor.joy.binding.SettingsBindingImpl2;
import com.braletor.joy.binding.ShapeTextBindingImpl;
import com.braletor.joy.binding.SplashImplBinding;
import com.braletor.joy.binding.TaskStatusBinding;
import com.braletor.joy.binding.TipDialogBinding;
import com.braletor.joy.binding.TitleCloseBinding;
import com.braletor.joy.binding.TitleCloseTextBinding;
import com.braletor.joy.binding.TrainingBinding2;
import com.braletor.joy.binding.TrainingBinding4;
import com.braletor.joy.binding.TrainingBindingImpl;
import com.braletor.joy.binding.TripleRecyclerLayoutBinding;
import com.braletor.joy.binding.UpgradeDialogBinding;
import com.braletor.joy.binding.UserAvatarNameBinding;
import com.braletor.joy.binding.UserCardVersusBinding;
import com.braletor.joy.binding.UserInfoBindingImpl;
import com.braletor.joy.binding.UserRequestActionBinding;
import com.braletor.joy.binding.VerifyCodeBindingImpl;
import com.braletor.joy.binding.ViewPagerBindingImpl;
import com.braletor.joy.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookup is done in two stages so that no switch ever runs on raw resource ids. Resource ids are
 * large and not contiguous, while the internal numbers run from 1 to 117 with no gaps. The class
 * holds no instance state: both tables are static and filled once at class initialisation, so any
 * number of instances share them and behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to its internal number from 1 to 117. The initial capacity equals the
   * number of entries put below, so filling it needs no growth. A layout that is not in the table
   * reads back as 0, and getDataBinder treats that as "not handled here". For this reason 0 must
   * never be used as an internal number.
   */
  private static final SparseIntArray layoutIndex = new SparseIntArray(117);

  static {
    // The entries are numbered in alphabetical order of layout name. The numbers must stay
    // contiguous and must match the case labels in the three bindLayouts methods, because
    // getDataBinder picks the method from the number alone. Inserting a layout in the middle
    // shifts every later number, and each case label after it then has to be renumbered as well.
    layoutIndex.put(R.layout.activity_select_contest, 1);
    layoutIndex.put(R.layout.activity_splash, 2);
    layoutIndex.put(R.layout.activity_upgrade, 3);
    layoutIndex.put(R.layout.dialog_cash_convert, 4);
    layoutIndex.put(R.layout.dialog_contest_privilege, 5);
    layoutIndex.put(R.layout.dialog_dynamic_activity_fragment, 6);
    layoutIndex.put(R.layout.dialog_energy_circle, 7);
    layoutIndex.put(R.layout.dialog_happy_challenge_result, 8);
    layoutIndex.put(R.layout.dialog_happy_challenge_rule, 9);
    layoutIndex.put(R.layout.dialog_joy_champion_result, 10);
    layoutIndex.put(R.layout.dialog_joy_champion_rule, 11);
    layoutIndex.put(R.layout.dialog_login_reward, 12);
    layoutIndex.put(R.layout.dialog_new_season, 13);
    layoutIndex.put(R.layout.dialog_newbie, 14);
    layoutIndex.put(R.layout.dialog_newbie_dialog, 15);
    layoutIndex.put(R.layout.dialog_newbie_guide, 16);
    layoutIndex.put(R.layout.dialog_privilege_card_daily, 17);
    layoutIndex.put(R.layout.dialog_privilege_card_use, 18);
    layoutIndex.put(R.layout.dialog_proficient_lock, 19);
    layoutIndex.put(R.layout.dialog_quiz_quit, 20);
    layoutIndex.put(R.layout.dialog_quiz_reward, 21);
    layoutIndex.put(R.layout.dialog_revive_card, 22);
    layoutIndex.put(R.layout.dialog_reward, 23);
    layoutIndex.put(R.layout.fragment_about, 24);
    layoutIndex.put(R.layout.fragment_account_kit, 25);
    layoutIndex.put(R.layout.fragment_add_friend, 26);
    layoutIndex.put(R.layout.fragment_bottom_menu, 27);
    layoutIndex.put(R.layout.fragment_cash_match, 28);
    layoutIndex.put(R.layout.fragment_championship, 29);
    layoutIndex.put(R.layout.fragment_chat, 30);
    layoutIndex.put(R.layout.fragment_chat_controller, 31);
    layoutIndex.put(R.layout.fragment_contacts, 32);
    layoutIndex.put(R.layout.fragment_edit_profile, 33);
    layoutIndex.put(R.layout.fragment_facebook, 34);
    layoutIndex.put(R.layout.fragment_friend_list, 35);
    layoutIndex.put(R.layout.fragment_friend_pager, 36);
    layoutIndex.put(R.layout.fragment_friends, 37);
    layoutIndex.put(R.layout.fragment_game_detail, 38);
    layoutIndex.put(R.layout.fragment_game_play, 39);
    layoutIndex.put(R.layout.fragment_game_result, 40);
    layoutIndex.put(R.layout.fragment_game_voice, 41);
    layoutIndex.put(R.layout.fragment_god_view, 42);
    layoutIndex.put(R.layout.fragment_happy_challenge, 43);
    layoutIndex.put(R.layout.fragment_happy_challenge_process, 44);
    layoutIndex.put(R.layout.fragment_home, 45);
    layoutIndex.put(R.layout.fragment_home_contest_pager, 46);
    layoutIndex.put(R.layout.fragment_im_message, 47);
    layoutIndex.put(R.layout.fragment_invite_code, 48);
    layoutIndex.put(R.layout.fragment_joy_champion, 49);
    layoutIndex.put(R.layout.fragment_joy_match, 50);
    layoutIndex.put(R.layout.fragment_local_game, 51);
    layoutIndex.put(R.layout.fragment_location_select, 52);
    layoutIndex.put(R.layout.fragment_login, 53);
    layoutIndex.put(R.layout.fragment_login_code, 54);
    layoutIndex.put(R.layout.fragment_login_phone, 55);
    layoutIndex.put(R.layout.fragment_login_profile, 56);
    layoutIndex.put(R.layout.fragment_main, 57);
    layoutIndex.put(R.layout.fragment_match, 58);
    layoutIndex.put(R.layout.fragment_matching, 59);
    layoutIndex.put(R.layout.fragment_multi_fight_result, 60);
    layoutIndex.put(R.layout.fragment_multiplayer_contest, 61);
    layoutIndex.put(R.layout.fragment_play_game, 62);
    layoutIndex.put(R.layout.fragment_quiz, 63);
    layoutIndex.put(R.layout.fragment_quiz_ready, 64);
    layoutIndex.put(R.layout.fragment_quiz_run, 65);
    layoutIndex.put(R.layout.fragment_quiz_training, 66);
    layoutIndex.put(R.layout.fragment_search_user, 67);
    layoutIndex.put(R.layout.fragment_select_language, 68);
    layoutIndex.put(R.layout.fragment_self_info, 69);
    layoutIndex.put(R.layout.fragment_settings, 70);
    layoutIndex.put(R.layout.fragment_top_notify, 71);
    layoutIndex.put(R.layout.fragment_training, 72);
    layoutIndex.put(R.layout.fragment_web_view, 73);
    layoutIndex.put(R.layout.ui_activity_banner_item, 74);
    layoutIndex.put(R.layout.ui_add_friend_header, 75);
    layoutIndex.put(R.layout.ui_battle_game_item, 76);
    layoutIndex.put(R.layout.ui_binary_tree, 77);
    layoutIndex.put(R.layout.ui_cash_convert_item, 78);
    layoutIndex.put(R.layout.ui_contact_item, 79);
    layoutIndex.put(R.layout.ui_conversation_footer, 80);
    layoutIndex.put(R.layout.ui_conversation_header, 81);
    layoutIndex.put(R.layout.ui_conversation_item, 82);
    layoutIndex.put(R.layout.ui_dynamic_activities, 83);
    layoutIndex.put(R.layout.ui_dynamic_activity, 84);
    layoutIndex.put(R.layout.ui_empty_view, 85);
    layoutIndex.put(R.layout.ui_facebook_friend_header, 86);
    layoutIndex.put(R.layout.ui_facebook_user_item, 87);
    layoutIndex.put(R.layout.ui_friend_item, 88);
    layoutIndex.put(R.layout.ui_friend_layout, 89);
    layoutIndex.put(R.layout.ui_friend_request_item, 90);
    layoutIndex.put(R.layout.ui_game_item, 91);
    layoutIndex.put(R.layout.ui_happy_challenge_game_item, 92);
    layoutIndex.put(R.layout.ui_home_main_header, 93);
    layoutIndex.put(R.layout.ui_home_recommend_item, 94);
    layoutIndex.put(R.layout.ui_im_contest_receive, 95);
    layoutIndex.put(R.layout.ui_im_contest_score, 96);
    layoutIndex.put(R.layout.ui_im_contest_send, 97);
    layoutIndex.put(R.layout.ui_im_fight_receive, 98);
    layoutIndex.put(R.layout.ui_im_fight_send, 99);
    layoutIndex.put(R.layout.ui_im_grab, 100);
    layoutIndex.put(R.layout.ui_im_notice, 101);
    layoutIndex.put(R.layout.ui_im_text_receive, 102);
    layoutIndex.put(R.layout.ui_im_text_send, 103);
    layoutIndex.put(R.layout.ui_invite_layout, 104);
    layoutIndex.put(R.layout.ui_local_game, 105);
    layoutIndex.put(R.layout.ui_login_reward, 106);
    layoutIndex.put(R.layout.ui_quiz_answer, 107);
    layoutIndex.put(R.layout.ui_quiz_match, 108);
    layoutIndex.put(R.layout.ui_quiz_practice, 109);
    layoutIndex.put(R.layout.ui_random_game_item, 110);
    layoutIndex.put(R.layout.ui_select_battle, 111);
    layoutIndex.put(R.layout.ui_select_cash_contest, 112);
    layoutIndex.put(R.layout.ui_select_joy_contest, 113);
    layoutIndex.put(R.layout.ui_single_game, 114);
    layoutIndex.put(R.layout.ui_slot_machine, 115);
    layoutIndex.put(R.layout.ui_training_header, 116);
    // This is the highest internal number. A new entry 118 would still be sent to
    // bindLayoutsThird, since (118 - 1) / 50 = 2, but it needs a matching case there. Without one,
    // that method falls through and returns null. Entries from 151 upward would need a fourth
    // method and a fourth case in getDataBinder.
    layoutIndex.put(R.layout.ui_web_view_load_error, 117);
  }

  /**
   * Handles internal numbers 1 to 50. The caller has already checked that the tag is non-null. For
   * each layout the method accepts exactly one tag string, or two for the layout that has a
   * landscape variant, and constructs the paired binding class over the component and the root
   * view. It never returns a binding for a tag that does not match, so a layout/tag mismatch
   * surfaces at once instead of producing a wrongly typed binding.
   */
  private final ViewDataBinding bindLayoutsFirst(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch is on the internal number, not the resource id, so the case labels stay small
    // constants that do not depend on resource numbering.
    switch(internalId) {
      // Every case follows the same pattern. It compares the expected literal with the tag through
      // String.equals, which returns false for a tag that is not a String. The case then either
      // returns a new binding or throws. Each case ends in a return or a throw, so control never
      // falls through into the next case.
      case  1: {
        if ("layout/activity_select_contest_0".equals(tag)) {
          return new SelectContestBinding2(component, view);
        }
        // The message includes the received tag, converted with its toString. A view whose tag was
        // replaced by app code therefore reports what it actually held, which helps trace which
        // view was passed in.
        throw new IllegalArgumentException("The tag for activity_select_contest is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_upgrade_0".equals(tag)) {
          return new UpgradeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
      }
      // The binding class name does not follow the layout name here. These pairs are the only
      // place that ties a layout to its binding type. A caller that stores the result as a
      // different binding type would fail with a ClassCastException, so a pairing should only
      // change together with its callers.
      case  4: {
        if ("layout/dialog_cash_convert_0".equals(tag)) {
          return new ViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cash_convert is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/dialog_contest_privilege_0".equals(tag)) {
          return new OpenNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contest_privilege is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/dialog_dynamic_activity_fragment_0".equals(tag)) {
          return new RecyclerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dynamic_activity_fragment is invalid. Received: " + tag);
      }
      // This layout exists in two variants whose root tags differ only in the resource directory
      // prefix, "layout-land/" or "layout/". Each variant gets its own binding class. The two
      // literals can never both match, so the order of the checks does not change the result.
      case  7: {
        if ("layout-land/dialog_energy_circle_0".equals(tag)) {
          return new CloseContentBinding(component, view);
        }
        // This is the default-orientation variant. Unlike the landscape variant above, it builds a
        // ContentCloseBinding. Any other tag, including one from an unknown qualifier directory,
        // reaches the throw below.
        if ("layout/dialog_energy_circle_0".equals(tag)) {
          return new ContentCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_energy_circle is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dialog_happy_challenge_result_0".equals(tag)) {
          return new HappyChallengeResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_happy_challenge_result is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_happy_challenge_rule_0".equals(tag)) {
          return new TitleCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_happy_challenge_rule is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/dialog_joy_champion_result_0".equals(tag)) {
          return new JoyChampionResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_joy_champion_result is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_joy_champion_rule_0".equals(tag)) {
          return new TitleCloseTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_joy_champion_rule is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_login_reward_0".equals(tag)) {
          return new LoginRewardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_reward is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dialog_new_season_0".equals(tag)) {
          return new PrizeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_season is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dialog_newbie_0".equals(tag)) {
          // The dialog_newbie, dialog_newbie_dialog and dialog_newbie_guide layouts each map to a
          // different binding class, even though their names share a prefix. Each pair is matched
          // on the full tag string, so similar names never collide.
          return new LoginPacketDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newbie is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dialog_newbie_dialog_0".equals(tag)) {
          return new CashRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newbie_dialog is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/dialog_newbie_guide_0".equals(tag)) {
          return new NewbieGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newbie_guide is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/dialog_privilege_card_daily_0".equals(tag)) {
          return new TipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privilege_card_daily is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/dialog_privilege_card_use_0".equals(tag)) {
          return new PrivilegeCardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privilege_card_use is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/dialog_proficient_lock_0".equals(tag)) {
          return new TaskStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_proficient_lock is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/dialog_quiz_quit_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_quit is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/dialog_quiz_reward_0".equals(tag)) {
          return new RewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_reward is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/dialog_revive_card_0".equals(tag)) {
          return new QuizContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_revive_card is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_reward_0".equals(tag)) {
          return new ContestDialogContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new AboutSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_account_kit_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_kit is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_add_friend_0".equals(tag)) {
          return new AddFriendListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_friend is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_bottom_menu_0".equals(tag)) {
          return new MenuRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_menu is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_cash_match_0".equals(tag)) {
          return new CashMatchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_match is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_championship_0".equals(tag)) {
          return new ChampionshipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_championship is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  31: {
        // This layout pairs with MainBinding, while several other layouts pair with
        // MainBindingImpl, MainBindingImpl2 or MainBindingImpl3. Each number and tag chooses
        // exactly one of these classes.
        if ("layout/fragment_chat_controller_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_controller is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_contacts_0".equals(tag)) {
          return new ContactsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new EditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_facebook_0".equals(tag)) {
          return new FacebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_facebook is invalid. Received: " + tag);
      }
      case  35: {
        // A friend-list layout returning ChatBindingImpl is a deliberate pairing in this table,
        // not a lookup by name. The class built is whatever this line names.
        if ("layout/fragment_friend_list_0".equals(tag)) {
          return new ChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_friend_pager_0".equals(tag)) {
          return new FriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend_pager is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_friends_0".equals(tag)) {
          return new FriendsTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_game_detail_0".equals(tag)) {
          return new TrainingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_game_play_0".equals(tag)) {
          return new MatchWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_play is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_game_result_0".equals(tag)) {
          return new MatchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_result is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_game_voice_0".equals(tag)) {
          return new PlayGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_voice is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_god_view_0".equals(tag)) {
          return new GodViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_god_view is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_happy_challenge_0".equals(tag)) {
          return new HappyChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_happy_challenge is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_happy_challenge_process_0".equals(tag)) {
          return new BinaryTreeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_happy_challenge_process is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_home_contest_pager_0".equals(tag)) {
          return new MainBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_contest_pager is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_im_message_0".equals(tag)) {
          return new ImMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_message is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_invite_code_0".equals(tag)) {
          return new InviteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_code is invalid. Received: " + tag);
      }
      // Number 50 is the last one this method serves. By the dispatch rule, (50 - 1) / 50 = 0
      // selects this method, while 51 gives 50 / 50 = 1 and goes to bindLayoutsSecond.
      case  49: {
        if ("layout/fragment_joy_champion_0".equals(tag)) {
          return new JoyChampionImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joy_champion is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/fragment_joy_match_0".equals(tag)) {
          return new JoyMatchImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joy_match is invalid. Received: " + tag);
      }
    }
    // This is reached only for a number with no case in this switch. With the current table,
    // getDataBinder sends only 1 to 50 here, so the line is not hit unless the table and the cases
    // drift apart.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100, using the same tag-check-then-construct pattern as
   * bindLayoutsFirst. Being split off from the first method keeps each switch to 50 cases. A
   * layout moved into this range must have its case moved here as well, or it will fall through to
   * null.
   */
  private final ViewDataBinding bindLayoutsSecond(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Worked path: a request for R.layout.fragment_local_game reads 51 from layoutIndex. Then
      // (51 - 1) / 50 = 1 selects this method. A root tag of "layout/fragment_local_game_0" then
      // yields a new GodViewImplBinding, and any other tag throws.
      case  51: {
        if ("layout/fragment_local_game_0".equals(tag)) {
          return new GodViewImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_game is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_location_select_0".equals(tag)) {
          return new LocationSelectImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_select is invalid. Received: " + tag);
      }
      // The three login layouts below (login, login_code, login_phone) and login_profile each get
      // a separate binding class. A view inflated from one of them cannot be bound through
      // another's case, because the tag names the exact layout.
      case  53: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_login_code_0".equals(tag)) {
          return new VerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_login_phone_0".equals(tag)) {
          return new EditPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_login_profile_0".equals(tag)) {
          return new EditNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_profile is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new MainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_match_0".equals(tag)) {
          return new MatchVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_matching_0".equals(tag)) {
          return new MatchCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_multi_fight_result_0".equals(tag)) {
          return new MultiplayerContestResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_fight_result is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_multiplayer_contest_0".equals(tag)) {
          return new MultiplayerContestLobbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multiplayer_contest is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_play_game_0".equals(tag)) {
          return new PlayGameBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play_game is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new QuizMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_quiz_ready_0".equals(tag)) {
          return new QuizChallengeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_ready is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_quiz_run_0".equals(tag)) {
          return new QuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_run is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/fragment_quiz_training_0".equals(tag)) {
          return new PlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_training is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_select_language_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_language is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_self_info_0".equals(tag)) {
          return new MainBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_info is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_top_notify_0".equals(tag)) {
          return new DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_notify is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_training_0".equals(tag)) {
          return new TrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      // From here onward the layouts carry the "ui_" prefix, and most are used for smaller pieces.
      // The handling is identical: one accepted tag per layout and an exception for anything else.
      case  74: {
        if ("layout/ui_activity_banner_item_0".equals(tag)) {
          return new DynamicActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_activity_banner_item is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/ui_add_friend_header_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_add_friend_header is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/ui_battle_game_item_0".equals(tag)) {
          return new GameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_battle_game_item is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/ui_binary_tree_0".equals(tag)) {
          return new RankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_binary_tree is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/ui_cash_convert_item_0".equals(tag)) {
          return new CashConvertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_cash_convert_item is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/ui_contact_item_0".equals(tag)) {
          return new ContactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_contact_item is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/ui_conversation_footer_0".equals(tag)) {
          return new InviteContestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_conversation_footer is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/ui_conversation_header_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_conversation_header is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/ui_conversation_item_0".equals(tag)) {
          return new ConversationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_conversation_item is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/ui_dynamic_activities_0".equals(tag)) {
          return new MoreMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_dynamic_activities is invalid. Received: " + tag);
      }
      // The ui_dynamic_activity layout pairs with ActionButtonsBinding, while ui_invite_layout in
      // bindLayoutsThird pairs with ActionButtonsBindingImpl. The two similarly named classes are
      // separate targets for separate layouts.
      case  84: {
        if ("layout/ui_dynamic_activity_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_dynamic_activity is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/ui_empty_view_0".equals(tag)) {
          return new ItemIconTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_empty_view is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/ui_facebook_friend_header_0".equals(tag)) {
          return new InviteFacebookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_facebook_friend_header is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/ui_facebook_user_item_0".equals(tag)) {
          return new FacebookFriendActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_facebook_user_item is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/ui_friend_item_0".equals(tag)) {
          return new UserCardVersusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_friend_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/ui_friend_layout_0".equals(tag)) {
          return new UserAvatarNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_friend_layout is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/ui_friend_request_item_0".equals(tag)) {
          return new UserRequestActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_friend_request_item is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/ui_game_item_0".equals(tag)) {
          return new GameItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_game_item is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/ui_happy_challenge_game_item_0".equals(tag)) {
          return new GameIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_happy_challenge_game_item is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/ui_home_main_header_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_home_main_header is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/ui_home_recommend_item_0".equals(tag)) {
          return new HomeRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_home_recommend_item is invalid. Received: " + tag);
      }
      // The five ui_im_contest and ui_im_fight layouts split into send and receive variants, and
      // each variant has its own binding class. A send-side view tagged as receive-side would
      // throw here and would not be bound with the other variant's class.
      case  95: {
        if ("layout/ui_im_contest_receive_0".equals(tag)) {
          return new MatchConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_contest_receive is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/ui_im_contest_score_0".equals(tag)) {
          return new ScoreResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_contest_score is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/ui_im_contest_send_0".equals(tag)) {
          return new ContestMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_contest_send is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/ui_im_fight_receive_0".equals(tag)) {
          return new MatchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_fight_receive is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/ui_im_fight_send_0".equals(tag)) {
          return new MatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_fight_send is invalid. Received: " + tag);
      }
      // Number 100 is the last one for this method, since (100 - 1) / 50 = 1. Number 101 yields 2
      // and moves to bindLayoutsThird.
      case  100: {
        if ("layout/ui_im_grab_0".equals(tag)) {
          return new AvatarTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_grab is invalid. Received: " + tag);
      }
    }
    // As in the first method, this is reached only for a number in 51 to 100 without a case. The
    // current table and cases cover the full range.
    return null;
  }

  /**
   * Handles internal numbers 101 to 117, which is all that remains of the table. This group is
   * shorter than the others. Numbers 118 to 150 would also be dispatched here, but they have no
   * cases and would end in the null return.
   */
  private final ViewDataBinding bindLayoutsThird(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // The tag check works as in the earlier groups. The layout name inside the literal must
      // match the one used when the view was inflated, including the "_0" suffix seen in every tag
      // string here.
      case  101: {
        if ("layout/ui_im_notice_0".equals(tag)) {
          return new NoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_notice is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/ui_im_text_receive_0".equals(tag)) {
          return new ContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_text_receive is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/ui_im_text_send_0".equals(tag)) {
          return new ContentStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_im_text_send is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/ui_invite_layout_0".equals(tag)) {
          return new ActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_invite_layout is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/ui_local_game_0".equals(tag)) {
          return new LocalGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_local_game is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/ui_login_reward_0".equals(tag)) {
          return new LoginRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_login_reward is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/ui_quiz_answer_0".equals(tag)) {
          return new ShapeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_quiz_answer is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/ui_quiz_match_0".equals(tag)) {
          return new BonusCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_quiz_match is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/ui_quiz_practice_0".equals(tag)) {
          return new ChipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_quiz_practice is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/ui_random_game_item_0".equals(tag)) {
          return new GameItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_random_game_item is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/ui_select_battle_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_select_battle is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/ui_select_cash_contest_0".equals(tag)) {
          return new CashContestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_select_cash_contest is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/ui_select_joy_contest_0".equals(tag)) {
          return new JoyContestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_select_joy_contest is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/ui_single_game_0".equals(tag)) {
          return new HomeTrainingGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_single_game is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/ui_slot_machine_0".equals(tag)) {
          return new TripleRecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_slot_machine is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/ui_training_header_0".equals(tag)) {
          return new TrainingBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_training_header is invalid. Received: " + tag);
      }
      // This is the highest number handled. It is the last entry in layoutIndex and the last key
      // in LayoutTags, so all three places must grow together when a layout is added.
      case  117: {
        if ("layout/ui_web_view_load_error_0".equals(tag)) {
          return new ErrorLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ui_web_view_load_error is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers 118 to 150, none of which exist in layoutIndex at present.
    return null;
  }

  /**
   * Entry point for a single-root layout. A layout unknown to this mapper gives null without
   * touching the view. A known layout with a null root tag throws RuntimeException. A known layout
   * with a non-matching tag throws IllegalArgumentException from the chosen bindLayouts method.
   * Otherwise the result is a new binding over the given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Every real entry is at least 1, so the check
    // below separates handled layouts from all others without a separate contains call.
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. Views from other
      // layouts are never inspected here, even when they carry no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50 per lookup method.
      switch((localizedLayoutId - 1) / 50) {
        // Worked numbers for the existing comment: internal 1 gives (1 - 1) / 50 = 0 and internal
        // 50 gives 49 / 50 = 0, so both go to the first method. Subtracting 1 first is what keeps
        // 50 in group 0 and 100 in group 1.
        case 0: {
          return bindLayoutsFirst(component, view, localizedLayoutId, tag);
        }
        // Internal numbers 51 to 100 land here, because (51 - 1) / 50 through (100 - 1) / 50 all
        // equal 1.
        case 1: {
          return bindLayoutsSecond(component, view, localizedLayoutId, tag);
        }
        // Internal numbers 101 to 117 land here. For example, 117 gives 116 / 50 = 2 in integer
        // division.
        case 2: {
          return bindLayoutsThird(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This covers both an unknown layout and a group number with no case. No current entry can
    // reach the second situation, since 117 yields group 2.
    return null;
  }

  /**
   * Variant for a layout with several root views. A null or empty array gives null. For a layout
   * known to this mapper, the first view must carry a tag, or a RuntimeException is thrown. The
   * method then returns null for every input, so none of the layouts in this table gets a
   * multi-root binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before indexing views[0]. Otherwise an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and any tags on the other roots in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is reached both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as "layout/fragment_home_0", to its R.layout id. Null
   * input and unknown tags both give 0. Because 0 is the same result for both, a caller cannot
   * tell a missing tag from an unrecognised one.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss comes back as null rather than 0. The conditional
    // below turns that miss into 0 before unboxing. Unboxing a null directly would throw
    // NullPointerException.
    Integer tmpVal = LayoutTags.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and ids this one depends on, and the data binding
   * runtime merges them with this mapper. A new list with two fresh instances is built on every
   * call, so callers may change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the mapper from the data binding library's base adapters package, named by its full
    // class name, which also avoids a clash with this class's own simple name.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is a second mapper with the same simple name from another package, written with its
    // full name for the same reason. Removing it would leave layouts of that package without a
    // mapper in the merged set.
    result.add(new com.evlaza.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class. Under Java class initialisation rules its static block runs only on
   * first access to layoutIds, which happens in getLayoutId. Code that only calls getDataBinder
   * therefore never builds this map.
   */
  private static class LayoutTags {
    /**
     * Holds 118 entries, one more than layoutIndex. The layout with a landscape variant has two
     * tags, and both point to the same resource id. The map is filled once and only read after
     * that.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(118);

    static {
      // Each key is the exact tag string the bindLayouts methods compare against. A key edited
      // here without the matching literal there would let getLayoutId resolve a tag that
      // getDataBinder then rejects.
      layoutIds.put("layout/activity_select_contest_0", R.layout.activity_select_contest);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      layoutIds.put("layout/dialog_cash_convert_0", R.layout.dialog_cash_convert);
      layoutIds.put("layout/dialog_contest_privilege_0", R.layout.dialog_contest_privilege);
      layoutIds.put("layout/dialog_dynamic_activity_fragment_0", R.layout.dialog_dynamic_activity_fragment);
      // Both energy-circle tags map to R.layout.dialog_energy_circle. The reverse lookup therefore
      // cannot tell the variants apart, and the orientation matters only in bindLayoutsFirst,
      // where it picks the binding class.
      layoutIds.put("layout-land/dialog_energy_circle_0", R.layout.dialog_energy_circle);
      layoutIds.put("layout/dialog_energy_circle_0", R.layout.dialog_energy_circle);
      layoutIds.put("layout/dialog_happy_challenge_result_0", R.layout.dialog_happy_challenge_result);
      layoutIds.put("layout/dialog_happy_challenge_rule_0", R.layout.dialog_happy_challenge_rule);
      layoutIds.put("layout/dialog_joy_champion_result_0", R.layout.dialog_joy_champion_result);
      layoutIds.put("layout/dialog_joy_champion_rule_0", R.layout.dialog_joy_champion_rule);
      layoutIds.put("layout/dialog_login_reward_0", R.layout.dialog_login_reward);
      layoutIds.put("layout/dialog_new_season_0", R.layout.dialog_new_season);
      layoutIds.put("layout/dialog_newbie_0", R.layout.dialog_newbie);
      layoutIds.put("layout/dialog_newbie_dialog_0", R.layout.dialog_newbie_dialog);
      layoutIds.put("layout/dialog_newbie_guide_0", R.layout.dialog_newbie_guide);
      layoutIds.put("layout/dialog_privilege_card_daily_0", R.layout.dialog_privilege_card_daily);
      layoutIds.put("layout/dialog_privilege_card_use_0", R.layout.dialog_privilege_card_use);
      layoutIds.put("layout/dialog_proficient_lock_0", R.layout.dialog_proficient_lock);
      layoutIds.put("layout/dialog_quiz_quit_0", R.layout.dialog_quiz_quit);
      layoutIds.put("layout/dialog_quiz_reward_0", R.layout.dialog_quiz_reward);
      layoutIds.put("layout/dialog_revive_card_0", R.layout.dialog_revive_card);
      layoutIds.put("layout/dialog_reward_0", R.layout.dialog_reward);
      layoutIds.put("layout/fragment_about_0", R.layout.fragment_about);
      layoutIds.put("layout/fragment_account_kit_0", R.layout.fragment_account_kit);
      layoutIds.put("layout/fragment_add_friend_0", R.layout.fragment_add_friend);
      layoutIds.put("layout/fragment_bottom_menu_0", R.layout.fragment_bottom_menu);
      layoutIds.put("layout/fragment_cash_match_0", R.layout.fragment_cash_match);
      layoutIds.put("layout/fragment_championship_0", R.layout.fragment_championship);
      layoutIds.put("layout/fragment_chat_0", R.layout.fragment_chat);
      layoutIds.put("layout/fragment_chat_controller_0", R.layout.fragment_chat_controller);
      layoutIds.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      layoutIds.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      layoutIds.put("layout/fragment_facebook_0", R.layout.fragment_facebook);
      layoutIds.put("layout/fragment_friend_list_0", R.layout.fragment_friend_list);
      layoutIds.put("layout/fragment_friend_pager_0", R.layout.fragment_friend_pager);
      layoutIds.put("layout/fragment_friends_0", R.layout.fragment_friends);
      layoutIds.put("layout/fragment_game_detail_0", R.layout.fragment_game_detail);
      layoutIds.put("layout/fragment_game_play_0", R.layout.fragment_game_play);
      layoutIds.put("layout/fragment_game_result_0", R.layout.fragment_game_result);
      layoutIds.put("layout/fragment_game_voice_0", R.layout.fragment_game_voice);
      layoutIds.put("layout/fragment_god_view_0", R.layout.fragment_god_view);
      layoutIds.put("layout/fragment_happy_challenge_0", R.layout.fragment_happy_challenge);
      layoutIds.put("layout/fragment_happy_challenge_process_0", R.layout.fragment_happy_challenge_process);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_home_contest_pager_0", R.layout.fragment_home_contest_pager);
      layoutIds.put("layout/fragment_im_message_0", R.layout.fragment_im_message);
      layoutIds.put("layout/fragment_invite_code_0", R.layout.fragment_invite_code);
      layoutIds.put("layout/fragment_joy_champion_0", R.layout.fragment_joy_champion);
      layoutIds.put("layout/fragment_joy_match_0", R.layout.fragment_joy_match);
      layoutIds.put("layout/fragment_local_game_0", R.layout.fragment_local_game);
      layoutIds.put("layout/fragment_location_select_0", R.layout.fragment_location_select);
      layoutIds.put("layout/fragment_login_0", R.layout.fragment_login);
      layoutIds.put("layout/fragment_login_code_0", R.layout.fragment_login_code);
      layoutIds.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      layoutIds.put("layout/fragment_login_profile_0", R.layout.fragment_login_profile);
      layoutIds.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutIds.put("layout/fragment_match_0", R.layout.fragment_match);
      layoutIds.put("layout/fragment_matching_0", R.layout.fragment_matching);
      layoutIds.put("layout/fragment_multi_fight_result_0", R.layout.fragment_multi_fight_result);
      layoutIds.put("layout/fragment_multiplayer_contest_0", R.layout.fragment_multiplayer_contest);
      layoutIds.put("layout/fragment_play_game_0", R.layout.fragment_play_game);
      layoutIds.put("layout/fragment_quiz_0", R.layout.fragment_quiz);
      layoutIds.put("layout/fragment_quiz_ready_0", R.layout.fragment_quiz_ready);
      layoutIds.put("layout/fragment_quiz_run_0", R.layout.fragment_quiz_run);
      layoutIds.put("layout/fragment_quiz_training_0", R.layout.fragment_quiz_training);
      layoutIds.put("layout/fragment_search_user_0", R.layout.fragment_search_user);
      layoutIds.put("layout/fragment_select_language_0", R.layout.fragment_select_language);
      layoutIds.put("layout/fragment_self_info_0", R.layout.fragment_self_info);
      layoutIds.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIds.put("layout/fragment_top_notify_0", R.layout.fragment_top_notify);
      layoutIds.put("layout/fragment_training_0", R.layout.fragment_training);
      layoutIds.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      layoutIds.put("layout/ui_activity_banner_item_0", R.layout.ui_activity_banner_item);
      layoutIds.put("layout/ui_add_friend_header_0", R.layout.ui_add_friend_header);
      layoutIds.put("layout/ui_battle_game_item_0", R.layout.ui_battle_game_item);
      layoutIds.put("layout/ui_binary_tree_0", R.layout.ui_binary_tree);
      layoutIds.put("layout/ui_cash_convert_item_0", R.layout.ui_cash_convert_item);
      layoutIds.put("layout/ui_contact_item_0", R.layout.ui_contact_item);
      layoutIds.put("layout/ui_conversation_footer_0", R.layout.ui_conversation_footer);
      layoutIds.put("layout/ui_conversation_header_0", R.layout.ui_conversation_header);
      layoutIds.put("layout/ui_conversation_item_0", R.layout.ui_conversation_item);
      layoutIds.put("layout/ui_dynamic_activities_0", R.layout.ui_dynamic_activities);
      layoutIds.put("layout/ui_dynamic_activity_0", R.layout.ui_dynamic_activity);
      layoutIds.put("layout/ui_empty_view_0", R.layout.ui_empty_view);
      layoutIds.put("layout/ui_facebook_friend_header_0", R.layout.ui_facebook_friend_header);
      layoutIds.put("layout/ui_facebook_user_item_0", R.layout.ui_facebook_user_item);
      layoutIds.put("layout/ui_friend_item_0", R.layout.ui_friend_item);
      layoutIds.put("layout/ui_friend_layout_0", R.layout.ui_friend_layout);
      layoutIds.put("layout/ui_friend_request_item_0", R.layout.ui_friend_request_item);
      layoutIds.put("layout/ui_game_item_0", R.layout.ui_game_item);
      layoutIds.put("layout/ui_happy_challenge_game_item_0", R.layout.ui_happy_challenge_game_item);
      layoutIds.put("layout/ui_home_main_header_0", R.layout.ui_home_main_header);
      layoutIds.put("layout/ui_home_recommend_item_0", R.layout.ui_home_recommend_item);
      layoutIds.put("layout/ui_im_contest_receive_0", R.layout.ui_im_contest_receive);
      layoutIds.put("layout/ui_im_contest_score_0", R.layout.ui_im_contest_score);
      layoutIds.put("layout/ui_im_contest_send_0", R.layout.ui_im_contest_send);
      layoutIds.put("layout/ui_im_fight_receive_0", R.layout.ui_im_fight_receive);
      layoutIds.put("layout/ui_im_fight_send_0", R.layout.ui_im_fight_send);
      layoutIds.put("layout/ui_im_grab_0", R.layout.ui_im_grab);
      layoutIds.put("layout/ui_im_notice_0", R.layout.ui_im_notice);
      layoutIds.put("layout/ui_im_text_receive_0", R.layout.ui_im_text_receive);
      layoutIds.put("layout/ui_im_text_send_0", R.layout.ui_im_text_send);
      layoutIds.put("layout/ui_invite_layout_0", R.layout.ui_invite_layout);
      layoutIds.put("layout/ui_local_game_0", R.layout.ui_local_game);
      layoutIds.put("layout/ui_login_reward_0", R.layout.ui_login_reward);
      layoutIds.put("layout/ui_quiz_answer_0", R.layout.ui_quiz_answer);
      layoutIds.put("layout/ui_quiz_match_0", R.layout.ui_quiz_match);
      layoutIds.put("layout/ui_quiz_practice_0", R.layout.ui_quiz_practice);
      layoutIds.put("layout/ui_random_game_item_0", R.layout.ui_random_game_item);
      layoutIds.put("layout/ui_select_battle_0", R.layout.ui_select_battle);
      layoutIds.put("layout/ui_select_cash_contest_0", R.layout.ui_select_cash_contest);
      layoutIds.put("layout/ui_select_joy_contest_0", R.layout.ui_select_joy_contest);
      layoutIds.put("layout/ui_single_game_0", R.layout.ui_single_game);
      layoutIds.put("layout/ui_slot_machine_0", R.layout.ui_slot_machine);
      layoutIds.put("layout/ui_training_header_0", R.layout.ui_training_header);
      // This is the last key, matching internal number 117. The keys follow the same alphabetical
      // order as layoutIndex, although a HashMap does not depend on insertion order.
      layoutIds.put("layout/ui_web_view_load_error_0", R.layout.ui_web_view_load_error);
    }
  }
}
