/*
 * Wraps group_item_create_group_entrance and gives typed access to its ConstraintLayout root, an
 * arrow image and two texts. It exposes the same field names as the chat-setting entrance holder.
 * The inflate overloads build the tree and call bind. bind finds iv_arrow, tv_content and tv_title
 * in that order, and either returns a holder with all fields set or throws naming the first id it
 * could not find.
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

public final class GroupItemCreateGroupEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind passes the one root for both.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingEntrance;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Both texts are required children. A layout without tv_content or tv_title cannot be bound.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GroupItemCreateGroupEntranceBinding(@NonNull ConstraintLayout rootView,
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
  public static GroupItemCreateGroupEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemCreateGroupEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated layout rather than parent because attach is false here.
    // The manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_create_group_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemCreateGroupEntranceBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // The cast precedes every lookup, so a wrong root type throws ClassCastException and no
      // missing id is ever reported.
      ConstraintLayout clItemConversationSettingEntrance = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // If tv_content and tv_title are both absent, the break here fires first and the exception
      // names tv_content.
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

      return new GroupItemCreateGroupEntranceBinding((ConstraintLayout) rootView,
          clItemConversationSettingEntrance, ivArrow, tvContent, tvTitle);
    }
    // The exception is reached only via a break, so id is the first id in lookup order whose
    // search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
