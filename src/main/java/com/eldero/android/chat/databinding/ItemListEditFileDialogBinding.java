/*
 * Holds the arrow, icon and title views of one edit-file list row, plus the row container, which
 * is the root view itself. inflate creates the row and defers to bind. bind looks up the three
 * children by id and stops at the first one that is absent. It builds the holder only when all
 * three exist.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListEditFileDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEditFileArrow;

  @NonNull
  public final ImageView ivEditFileIcon;

  /**
   * Refers to the root view, so this field and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llEditFile;

  @NonNull
  public final TextView tvEditFileTitle;

  private ItemListEditFileDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEditFileArrow, @NonNull ImageView ivEditFileIcon,
      @NonNull ConstraintLayout llEditFile, @NonNull TextView tvEditFileTitle) {
    this.rootView = rootView;
    this.ivEditFileArrow = ivEditFileArrow;
    this.ivEditFileIcon = ivEditFileIcon;
    this.llEditFile = llEditFile;
    this.tvEditFileTitle = tvEditFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListEditFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListEditFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. With attachToParent set it is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_edit_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListEditFileDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both images are missing, the error names
      // iv_edit_file_arrow.
      id = R.id.iv_edit_file_arrow;
      AppCompatImageView ivEditFileArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditFileArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_file_icon;
      ImageView ivEditFileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEditFileIcon == null) {
        break missingId;
      }

      // This step has no lookup and does not change id, so it cannot take the missing-id path. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llEditFile = (ConstraintLayout) rootView;

      id = R.id.tv_edit_file_title;
      TextView tvEditFileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditFileTitle == null) {
        break missingId;
      }

      return new ItemListEditFileDialogBinding((ConstraintLayout) rootView, ivEditFileArrow,
          ivEditFileIcon, llEditFile, tvEditFileTitle);
    }
    // id holds whichever lookup failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
