/*
 * Binds an IMConversation to a conversation row: avatar image, unread badge, last message,
 * relative time, and the username's text and colour. setConversation sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the flags, reads the conversation
 * and its user with null checks, derives the time text and the username colour, then writes all
 * six view properties together. Only the online view is found by id; the others are bound views
 * whose tags the constructor clears.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.im.types.IMConversation;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.widget.BadgeTextView;
import com.evlaza.model.db.user.User;

public class ConversationItemBinding extends ConversationItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.online, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public ConversationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0, the five bound views at 1 to 5 and the id-mapped online view at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (BadgeTextView) bindings[3]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.avatar.setTag(null);
    this.badge.setTag(null);
    this.lastMessage.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.time.setTag(null);
    this.username.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 satisfies the 0x3 mask, so the constructor's call produces a full pass even while
        // conversation is still null.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void setConversation(@Nullable IMConversation conversation) {
    // The field is stored before bit 0x1 is set, so the scheduled pass reads the new conversation.
    this.conversation = conversation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults used when conversation or its user is null: count 0, null strings, and uid 0 below,
    // all of which still go through formatting and the colour choice.
    int unreadCount = 0;
    int usernameTextColor = 0;
    String conversationUserAvatarUrl = null;
    String conversationLastMessage = null;
    String timeText = null;
    String conversationUserUsername = null;
    IMConversation conversation = this.conversation;

    if ((dirtyFlags & 0x3L) != 0) {
        User conversationUser = null;
        org.threeten.bp.ZonedDateTime lastActiveTime = null;
        long conversationUserUid = 0L;

        if (conversation != null) {
          // read conversation.unread
          unreadCount = conversation.unread();
          // read conversation.user
          conversationUser = conversation.user();
          // read conversation.lastActiveTime
          lastActiveTime = conversation.lastActiveTime();
          // read conversation.lastMessage
          conversationLastMessage = conversation.lastMessage();
        }

        // With no user, the avatar url and username stay null and the uid stays 0, so the
        // comparison below fails and the row gets the primary text colour.
        if (conversationUser != null) {
          // read conversation.user.uid
          conversationUserUid = conversationUser.getUid();
          // read conversation.user.avatar_url
          conversationUserAvatarUrl = conversationUser.getAvatar_url();
          // read conversation.user.username
          conversationUserUsername = conversationUser.getUsername();
        }
      // lastActiveTime is still null here when conversation is null, and it is passed on as is.
      timeText = TimeUtils.formatRelative(lastActiveTime);
      // The constant is larger than the int range, so it is parsed as a long and compared with the
      // long uid on every pass.
      boolean isHighlightedUser = Long.parseLong("7266379059") == conversationUserUid;
      if((dirtyFlags & 0x3L) != 0) {
        if(isHighlightedUser) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // this one uid gets a red username, everyone else the primary text color
        usernameTextColor = isHighlightedUser ? getColorFromResource(this.username, R.color.red_light) : getColorFromResource(this.username, R.color.textColorPrimary);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Only the avatar url varies; every other argument is passed as null or 0 on each call.
      ImageBindings.loadImage(this.avatar, conversationUserAvatarUrl, (String) null, (String) null, (String) null, (String) null, 0, 0, 0);
      this.badge.setBadgeCount(unreadCount);
      TextViewBindingAdapter.setText(this.lastMessage, conversationLastMessage);
      TextViewBindingAdapter.setText(this.time, timeText);
      // The colour is written on every pass together with the text, so a row that switches to
      // another user always gets a recomputed colour.
      this.username.setTextColor(usernameTextColor);
      TextViewBindingAdapter.setText(this.username, conversationUserUsername);
    }
  }
}
