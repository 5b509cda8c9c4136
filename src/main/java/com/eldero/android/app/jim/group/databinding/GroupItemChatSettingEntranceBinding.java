/*
 * Wraps group_item_chat_setting_entrance and gives typed access to its root, an arrow image and
 * two texts. Either inflate overload creates the tree and hands its root to bind. bind casts the
 * root, then finds iv_arrow, tv_content and tv_title in that order. It builds the holder only when
 * all three are found and otherwise throws with the name of the first missing one.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; both come from the single root passed to bind.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingEntrance;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * tvContent and tvTitle are separate required texts. Removing either id from the layout makes
   * bind throw.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GroupItemChatSettingEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingEntrance,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clItemConversationSettingEntrance = clItemConversationSettingEntrance;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemChatSettingEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent, which is what bind
    // expects. addView then attaches it only when requested, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.group_item_chat_setting_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingEntranceBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type fails with ClassCastException
      // before any missing id could be reported.
      ConstraintLayout clItemConversationSettingEntrance = (ConstraintLayout) rootView;

      // Lookup order decides the message: with iv_arrow and tv_title both absent, the break here
      // fires first and the exception names iv_arrow.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupItemChatSettingEntranceBinding((ConstraintLayout) rootView,
          clItemConversationSettingEntrance, ivArrow, tvContent, tvTitle);
    }
    // id holds the first id in lookup order whose search returned null. getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
