/*
 * Binds the chat-record file layout: a rounded constraint-layout root, exposed again as clFile,
 * with a file icon, name, size and status texts, and an included file-operate subtree. That
 * subtree has its own binding class, so it is exposed as a nested binding rather than as a plain
 * view. bind finds the include's root by id and hands it to ImIncludeFileOperateBinding.bind
 * before looking up the remaining children. A missing child anywhere in this layout ends in an
 * exception naming its id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordFileBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final JmRoundConstraintLayout clFile;

  public final ImIncludeFileOperateBinding includeFileOperate;

  public final AppCompatImageView ivFileIcon;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  public final TextView tvFileStatus;

  private ImIncludeChatRecordFileBinding(JmRoundConstraintLayout rootView,
      JmRoundConstraintLayout clFile, ImIncludeFileOperateBinding includeFileOperate,
      AppCompatImageView ivFileIcon, TextView tvFileName, TextView tvFileSize,
      TextView tvFileStatus) {
    this.rootView = rootView;
    this.clFile = clFile;
    this.includeFileOperate = includeFileOperate;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileStatus = tvFileStatus;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordFileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. With true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.im_include_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordFileBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // clFile is the root itself, so it needs no lookup. A root of another type throws
      // ClassCastException before the include is looked up.
      JmRoundConstraintLayout clFile = (JmRoundConstraintLayout) rootView;

      id = R.id.include_file_operate;
      // The include is looked up first. If it is absent, the message names include_file_operate
      // even when later ids are missing too.
      View includeFileOperate = ViewBindings.findChildViewById(rootView, id);
      if (includeFileOperate == null) {
        break missingId;
      }
      // Nested binding runs only after the include's root is known to be non-null. The nested
      // binding object, not the raw view, is what gets stored in includeFileOperate.
      ImIncludeFileOperateBinding binding__includeFileOperate = ImIncludeFileOperateBinding.bind(includeFileOperate);

      id = R.id.iv_file_icon;
      AppCompatImageView ivFileIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_status;
      TextView tvFileStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileStatus == null) {
        break missingId;
      }

      return new ImIncludeChatRecordFileBinding((JmRoundConstraintLayout) rootView, clFile,
          binding__includeFileOperate, ivFileIcon, tvFileName, tvFileSize, tvFileStatus);
    }
    // For example, with the include and icon present but tv_file_size absent, the chain stops at
    // tv_file_size. tv_file_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
