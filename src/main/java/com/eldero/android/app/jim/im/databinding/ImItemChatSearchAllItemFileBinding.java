/*
 * Binds the im_item_chat_search_all_item_file layout to typed fields: a ConstraintLayout root
 * holding a file logo image and two MaterialTextViews for the file name and info. The inflate
 * overloads hand the inflated root to bind. bind resolves iv_file_logo, tv_file_info and then
 * tv_file_name, and either returns a binding with all fields set or throws naming the first
 * missing ID.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchAllItemFileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clConversationSearchFile;

  public final AppCompatImageView ivFileLogo;

  public final MaterialTextView tvFileInfo;

  public final MaterialTextView tvFileName;

  private ImItemChatSearchAllItemFileBinding(ConstraintLayout rootView,
      ConstraintLayout clConversationSearchFile,
      AppCompatImageView ivFileLogo, MaterialTextView tvFileInfo,
      MaterialTextView tvFileName) {
    this.rootView = rootView;
    this.clConversationSearchFile = clConversationSearchFile;
    this.ivFileLogo = ivFileLogo;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemChatSearchAllItemFileBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached item with no parent.
    return inflate(inflater, null, false);
  }

  public static ImItemChatSearchAllItemFileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater use it for the root's
    // layout params, while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.im_item_chat_search_all_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatSearchAllItemFileBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as clConversationSearchFile; both fields end up holding the same
      // ConstraintLayout.
      ConstraintLayout clConversationSearchFile = (ConstraintLayout) rootView;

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

      // Reached only when all three lookups return non-null.
      return new ImItemChatSearchAllItemFileBinding((ConstraintLayout) rootView,
          clConversationSearchFile, ivFileLogo, tvFileInfo, tvFileName);
    }
    // If only tv_file_name is missing, the first two lookups pass, id becomes R.id.tv_file_name,
    // and the break lands here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
