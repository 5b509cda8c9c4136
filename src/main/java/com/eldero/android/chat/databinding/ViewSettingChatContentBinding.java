/*
 * Wraps the view_setting_chat_content layout, a ConstraintLayout root with six children, in typed
 * public fields. The children are a nested ConstraintLayout, an arrow image, a RecyclerView, a
 * title text, and two plain Views. inflate creates the tree and passes it to bind, which looks up
 * every child in a fixed order. bind throws a NullPointerException naming the first id it cannot
 * resolve, and builds the binding only after all six succeed, so no field is ever null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSettingChatContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child ConstraintLayout is separate from the private root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingRecord;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RecyclerView rvSettingChatContent;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  /**
   * vContent and vDivider are typed only as View, so the layout may use any view class for these
   * ids.
   */
  @NonNull
  public final View vContent;

  @NonNull
  public final View vDivider;

  private ViewSettingChatContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingRecord,
      @NonNull AppCompatImageView ivArrow, @NonNull RecyclerView rvSettingChatContent,
      @NonNull AppCompatTextView tvItemTitle, @NonNull View vContent, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clItemConversationSettingRecord = clItemConversationSettingRecord;
    this.ivArrow = ivArrow;
    this.rvSettingChatContent = rvSettingChatContent;
    this.tvItemTitle = tvItemTitle;
    this.vContent = vContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params; the view is attached solely by the
    // addView below, and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.view_setting_chat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingChatContentBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the same order as the fields. For example, if both iv_arrow and v_divider are
    // missing, only iv_arrow is reported, because the first break skips the rest.
    missingId: {
      id = R.id.cl_item_conversation_setting_record;
      // The cast expects this id to be a ConstraintLayout; a different type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout clItemConversationSettingRecord =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemConversationSettingRecord == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_setting_chat_content;
      RecyclerView rvSettingChatContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSettingChatContent == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      // No cast is applied, so any view with this id passes the lookup.
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; it runs only after
      // every child lookup succeeds.
      return new ViewSettingChatContentBinding((ConstraintLayout) rootView,
          clItemConversationSettingRecord, ivArrow, rvSettingChatContent, tvItemTitle, vContent,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
