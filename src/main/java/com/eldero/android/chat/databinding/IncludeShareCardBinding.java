/*
 * Binds the include_share_card layout, exposing a cover image and three MaterialTextView fields
 * for content, title and type on a ConstraintLayout root. inflate builds the tree with the given
 * parent and passes it to bind. bind looks up iv_cover, tv_content, tv_title and tv_type in that
 * order and returns a binding only when all four were found; otherwise it throws, naming the first
 * missing ID.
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

public final class IncludeShareCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivCover;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvTitle;

  public final MaterialTextView tvType;

  private IncludeShareCardBinding(ConstraintLayout rootView,
      AppCompatImageView ivCover, MaterialTextView tvContent,
      MaterialTextView tvTitle, MaterialTextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeShareCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeShareCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater compute layout parameters
    // from parent yet still return the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.include_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeShareCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById searches below rootView, and the result is cast to the field type. A
      // view with this ID but an unrelated class therefore throws ClassCastException instead of
      // being skipped.
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new IncludeShareCardBinding((ConstraintLayout) rootView, ivCover, tvContent, tvTitle,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
