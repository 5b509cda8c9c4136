/*
 * Gives typed access to the views of the im_item_chat_search_file layout: a file icon and two text
 * views for the file name and file info. Both inflate overloads funnel into bind, which casts the
 * root to ConstraintLayout and looks up the three children in a fixed order. It throws a
 * NullPointerException that names the first child missing. The root is held twice, as rootView and
 * as clConversationSearchFile.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConversationSearchFile;

  @NonNull
  public final AppCompatImageView ivFileLogo;

  @NonNull
  public final MaterialTextView tvFileInfo;

  @NonNull
  public final MaterialTextView tvFileName;

  private ImItemChatSearchFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConversationSearchFile, @NonNull AppCompatImageView ivFileLogo,
      @NonNull MaterialTextView tvFileInfo, @NonNull MaterialTextView tvFileName) {
    this.rootView = rootView;
    this.clConversationSearchFile = clConversationSearchFile;
    this.ivFileLogo = ivFileLogo;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation itself never attaches and the parent only
    // shapes the root's layout params. addView below does the attaching, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.im_item_chat_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Casting the root first means a layout whose root is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clConversationSearchFile = (ConstraintLayout) rootView;

      // Lookups run logo, then info, then name. If info and name are both missing, id is left at
      // tv_file_info when the block breaks, so that is the name reported.
      id = R.id.iv_file_logo;
      AppCompatImageView ivFileLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      MaterialTextView tvFileInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      MaterialTextView tvFileName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ImItemChatSearchFileBinding((ConstraintLayout) rootView, clConversationSearchFile,
          ivFileLogo, tvFileInfo, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
