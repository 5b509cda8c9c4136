/*
 * Binds the content part of a message list row: a ConstraintLayout root with a badge, a container,
 * an image, four text views and an included sub-layout. The included sub-layout is wrapped as a
 * MessageItemMsgListDisturbBinding. bind resolves the children by id in the order of its fields,
 * builds the nested binding as soon as its view is found, and throws on the first missing id.
 * MessageItemListMessageBinding.bind calls this bind on its included content view, so binding runs
 * from the row to the content and then to the disturb sub-layout.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;
import com.eldero.android.app.jim.widgets.badgeview.BadgeView;

import androidx.viewbinding.ViewBinding;

public final class MessageItemMsgListContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView bvMsgListUnread;

  @NonNull
  public final ConstraintLayout clMsgListDisturbUnread;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * iv_msg_list_disturb and is reached with ivMsgListDisturb.getRoot().
   */
  @NonNull
  public final MessageItemMsgListDisturbBinding ivMsgListDisturb;

  @NonNull
  public final AppCompatImageView ivMsgListStick;

  @NonNull
  public final AppCompatTextView tvMsgListContent;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListPrompt;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private MessageItemMsgListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView bvMsgListUnread, @NonNull ConstraintLayout clMsgListDisturbUnread,
      @NonNull MessageItemMsgListDisturbBinding ivMsgListDisturb,
      @NonNull AppCompatImageView ivMsgListStick, @NonNull AppCompatTextView tvMsgListContent,
      @NonNull AppCompatTextView tvMsgListName, @NonNull AppCompatTextView tvMsgListPrompt,
      @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.bvMsgListUnread = bvMsgListUnread;
    this.clMsgListDisturbUnread = clMsgListDisturbUnread;
    this.ivMsgListDisturb = ivMsgListDisturb;
    this.ivMsgListStick = ivMsgListStick;
    this.tvMsgListContent = tvMsgListContent;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListPrompt = tvMsgListPrompt;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemMsgListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemMsgListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while the view stays detached; addView is called only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item_msg_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemMsgListContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Eight lookups share this labeled block, and id always holds the one being tried. The first
    // null exits to the throw, and any lookups after it are not tried.
    missingId: {
      id = R.id.bv_msg_list_unread;
      BadgeView bvMsgListUnread = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (bvMsgListUnread == null) {
        break missingId;
      }

      id = R.id.cl_msg_list_disturb_unread;
      ConstraintLayout clMsgListDisturbUnread = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMsgListDisturbUnread == null) {
        break missingId;
      }

      id = R.id.iv_msg_list_disturb;
      // Kept as a plain View because it is only passed to the nested bind, which casts that view
      // to ConstraintLayout itself.
      View ivMsgListDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgListDisturb == null) {
        break missingId;
      }
      // Runs before the later lookups, so a missing child inside the included layout throws here
      // with its inner id. This happens even if later ids such as tv_msg_list_time are also
      // missing.
      MessageItemMsgListDisturbBinding binding_ivMsgListDisturb = MessageItemMsgListDisturbBinding.bind(ivMsgListDisturb);

      id = R.id.iv_msg_list_stick;
      AppCompatImageView ivMsgListStick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgListStick == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_content;
      AppCompatTextView tvMsgListContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_name;
      AppCompatTextView tvMsgListName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListName == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_prompt;
      AppCompatTextView tvMsgListPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListPrompt == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_time;
      AppCompatTextView tvMsgListTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups and the nested bind succeed; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new MessageItemMsgListContentBinding((ConstraintLayout) rootView, bvMsgListUnread,
          clMsgListDisturbUnread, binding_ivMsgListDisturb, ivMsgListStick, tvMsgListContent,
          tvMsgListName, tvMsgListPrompt, tvMsgListTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
