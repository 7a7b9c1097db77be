/*
 * Binds each FriendWithGameRecord row of ui_friend_item through data binding. Each row gets the
 * user data, and an action button whose text and enabled state follow the user's status. Two views
 * are shown only while OnlineManager reports the user online, and the win and loss texts are
 * hidden when both counts are zero. Clicks on the vs and action child views reach the host through
 * the adapter's child-click listener.
 */
package com.braletor.joy.controller.friends.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.UserCardBinding;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.ws.types.OnlineInfo;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.FriendWithGameRecord;

/**
 * 好友列表的adapter
 */
public class FriendAdapter extends BaseRecyclerAdapter<FriendWithGameRecord> {

  private final OnlineManager onlineStatusManager;

  /**
   * The base adapter calls this for every row. bindItem is protected, so a subclass can replace
   * the row binding.
   */
  @Override protected void convert(BaseViewHolder h, FriendWithGameRecord item) {
    bindItem(h, item);
  }

  public FriendAdapter(OnlineManager onlineStatusManager) {
    super(R.layout.ui_friend_item);
    this.onlineStatusManager = onlineStatusManager;
  }

  protected void bindItem(BaseViewHolder holder, FriendWithGameRecord friendWithGameRecord) {
    UserCardBinding binding = DataBindingUtil.bind(holder.itemView);
    if (binding != null) {
      holder.addOnClickListener(R.id.vs, R.id.action);
      bindActionButton(binding, friendWithGameRecord.user());
      binding.setUser(friendWithGameRecord.user());
      // Online state comes from OnlineManager's map keyed by uid, and a uid with no entry counts
      // as offline. FriendPagerFragment fills this map after each page load and redraws the rows
      // on a KickEvent.
      OnlineInfo onlineInfo = onlineStatusManager.getOnlineInfos().get(friendWithGameRecord.user().getUid());
      if (onlineInfo != null && onlineInfo.online()) {
        binding.loseView.setVisibility(View.VISIBLE);
        binding.dividerView.setVisibility(View.VISIBLE);
      } else {
        binding.loseView.setVisibility(View.GONE);
        binding.dividerView.setVisibility(View.GONE);
      }
      // The texts are hidden only when both counts are zero. For example, 3 wins and 0 losses
      // still shows both views, and the loss text reads 0.
      if (friendWithGameRecord.game_win() == 0 && friendWithGameRecord.game_lose() == 0) {
        binding.vsView.setVisibility(View.GONE);
        binding.levelView.setVisibility(View.GONE);
      } else {
        binding.vsView.setVisibility(View.VISIBLE);
        binding.levelView.setVisibility(View.VISIBLE);
        binding.vsView.setText(mContext.getString(R.string.friends_score, friendWithGameRecord.game_win()));
        binding.levelView.setText(mContext.getString(R.string.friends_score_lose, friendWithGameRecord.game_lose()));
      }
      // Applies the binding changes immediately instead of on the next frame, so a recycled row
      // does not briefly show the previous user.
      binding.executePendingBindings();
    }
  }

  /**
   * Statuses 0 and 2 leave the button enabled; 1 and 3 disable it. Status 3 also removes the
   * background and greys the text. FriendPagerFragment sends a request only for 0 and 2, which
   * matches the enabled states.
   */
  private void bindActionButton(UserCardBinding binding, User user) {
    if (user.getStatus() == 0) {
      binding.nameView.setText(R.string.add_add_add);
      binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
      binding.nameView.setEnabled(true);
      binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
    } else if (user.getStatus() == 1) {
      binding.nameView.setText(R.string.add_add_pending);
      binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
      binding.nameView.setEnabled(false);
      binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
    } else if (user.getStatus() == 2) {
      binding.nameView.setText(R.string.add_add_accept);
      binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
      binding.nameView.setEnabled(true);
      binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
    } else if (user.getStatus() == 3) {
      binding.nameView.setText(R.string.add_add_added);
      binding.nameView.setEnabled(false);
      binding.nameView.setBackground(null);
      binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_grey));
    }
  }
}
