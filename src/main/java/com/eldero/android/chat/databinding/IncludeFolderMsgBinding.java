/*
 * Binds the include_folder_msg layout, exposing its folder logo image and title text as fields on
 * a ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up both
 * children. bind constructs the binding only when both exist; otherwise it throws, naming the
 * first missing ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeFolderMsgBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivFolderLogo;

  public final MaterialTextView tvFolderTitle;

  private IncludeFolderMsgBinding(ConstraintLayout rootView,
      AppCompatImageView ivFolderLogo, MaterialTextView tvFolderTitle) {
    this.rootView = rootView;
    this.ivFolderLogo = ivFolderLogo;
    this.tvFolderTitle = tvFolderTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeFolderMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeFolderMsgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated layout itself rather than
    // parent. The optional addView below then attaches it, and a true attachToParent with a null
    // parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.include_folder_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeFolderMsgBinding bind(View rootView) {
    int id;
    missingId: {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IncludeFolderMsgBinding((ConstraintLayout) rootView, ivFolderLogo, tvFolderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
