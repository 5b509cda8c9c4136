/*
 * Binds the chat-setting record layout, a ConstraintLayout root with six child views of mixed
 * types, including a RecyclerView of record settings. inflate loads the layout unattached,
 * optionally adds it to the parent, and hands the root to bind. bind looks the children up in
 * declaration order and builds the binding only when all six are present. A missing child stops
 * the lookup there with a NullPointerException naming it, so later children are never checked.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeChatSettingRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clItemConversationSettingRecord;

  public final AppCompatImageView ivArrow;

  public final RecyclerView rvRecordSetting;

  public final AppCompatTextView tvItemTitle;

  /**
   * vContent and vDivider stay plain View because bind never casts them, so any view class
   * carrying the ids v_content and v_divider is accepted.
   */
  public final View vContent;

  public final View vDivider;

  private GroupIncludeChatSettingRecordBinding(ConstraintLayout rootView,
      ConstraintLayout clItemConversationSettingRecord, AppCompatImageView ivArrow,
      RecyclerView rvRecordSetting, AppCompatTextView tvItemTitle, View vContent, View vDivider) {
    this.rootView = rootView;
    this.clItemConversationSettingRecord = clItemConversationSettingRecord;
    this.ivArrow = ivArrow;
    this.rvRecordSetting = rvRecordSetting;
    this.tvItemTitle = tvItemTitle;
    this.vContent = vContent;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeChatSettingRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeChatSettingRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here because attachToRoot is false. With
    // attachToParent true but a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.group_include_chat_setting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupIncludeChatSettingRecordBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_item_conversation_setting_record;
      // This is the first lookup, so if the container is missing the message names
      // cl_item_conversation_setting_record even when other views are missing too.
      ConstraintLayout clItemConversationSettingRecord = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemConversationSettingRecord == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_record_setting;
      RecyclerView rvRecordSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecordSetting == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      AppCompatTextView tvItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new GroupIncludeChatSettingRecordBinding((ConstraintLayout) rootView,
          clItemConversationSettingRecord, ivArrow, rvRecordSetting, tvItemTitle, vContent,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
