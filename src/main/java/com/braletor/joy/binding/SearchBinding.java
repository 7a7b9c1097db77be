/*
 * Declares the views of a friend-search screen: a search bar with an edit field and clear and
 * cancel controls, a user info row with avatar, name and action, and a search layout with an id
 * text. The protected constructor takes ten views after the three base arguments and stores each
 * in a final field. The AddFriendViewModel is kept in a @Bindable protected field and set through
 * the abstract setViewModel. SearchBindingImpl only assigns it, so a new model does not update any
 * view.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.controller.add_friend.viewmodel.AddFriendViewModel;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearEdit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView searchId;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView username;

  /**
   * The subclass stores this field but never reads it during a rebind.
   */
  @Bindable
  protected AddFriendViewModel viewModel;

  /**
   * The two RelativeLayout parameters, searchBar and userInfo, share a type, as do the TextViews,
   * so the argument order must match the subclass exactly.
   */
  protected SearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView action,
      SimpleDraweeView avatar, TextView cancel, ImageView clearEdit, EditText editText,
      RelativeLayout searchBar, TextView searchId, LinearLayout searchLayout,
      RelativeLayout userInfo, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.avatar = avatar;
    this.cancel = cancel;
    this.clearEdit = clearEdit;
    this.editText = editText;
    this.searchBar = searchBar;
    this.searchId = searchId;
    this.searchLayout = searchLayout;
    this.userInfo = userInfo;
    this.username = username;
  }

  /**
   * Implementations decide whether setting the model schedules a rebind. SearchBindingImpl sets no
   * flag and requests none.
   */
  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);
}
