/*
 * Binds the chat-record folder layout: a rounded constraint-layout root, exposed again as
 * clFolder, with a folder logo image and a title text. inflate builds the views and passes the
 * root to bind, and bind is the only place an instance is created. bind checks both child ids in
 * order and either returns a complete binding or throws, naming the first absent id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordFolderBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final JmRoundConstraintLayout clFolder;

  public final AppCompatImageView ivFolderLogo;

  public final MaterialTextView tvFolderTitle;

  private ImIncludeChatRecordFolderBinding(JmRoundConstraintLayout rootView,
      JmRoundConstraintLayout clFolder, AppCompatImageView ivFolderLogo,
      MaterialTextView tvFolderTitle) {
    this.rootView = rootView;
    this.clFolder = clFolder;
    this.ivFolderLogo = ivFolderLogo;
    this.tvFolderTitle = tvFolderTitle;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordFolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordFolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root that bind needs. Any attaching is done by
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.im_include_chat_record_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordFolderBinding bind(View rootView) {
    // Each lookup sets id before it runs, and a null result leaves the labelled block early. Once
    // past the block, id names the view that was missing.
    int id;
    missingId: {
      // The root doubles as clFolder without a lookup. A root of another type throws
      // ClassCastException here, before any id is checked.
      JmRoundConstraintLayout clFolder = (JmRoundConstraintLayout) rootView;
      id = R.id.iv_folder_logo;
      AppCompatImageView ivFolderLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLogo == null) {
        break missingId;
      }

      id = R.id.tv_folder_title;
      MaterialTextView tvFolderTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderTitle == null) {
        break missingId;
      }

      return new ImIncludeChatRecordFolderBinding((JmRoundConstraintLayout) rootView, clFolder,
          ivFolderLogo, tvFolderTitle);
    }
    // For example, if iv_folder_logo exists but tv_folder_title does not, the message names
    // tv_folder_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
