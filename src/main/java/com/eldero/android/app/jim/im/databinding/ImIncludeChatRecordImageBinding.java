/*
 * Gives typed access to the im_include_chat_record_image layout, whose ConstraintLayout root is
 * exposed both as the root and as clContentText, plus an image and a text child. inflate(inflater)
 * passes a null parent. The three-argument inflate always inflates detached, adds the root to
 * parent itself and calls bind, which resolves the children and throws if either is missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  public final ConstraintLayout clContentText;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvLongChart;

  private ImIncludeChatRecordImageBinding(ConstraintLayout rootView,
      ConstraintLayout clContentText, AppCompatImageView ivImage,
      AppCompatTextView tvLongChart) {
    this.rootView = rootView;
    this.clContentText = clContentText;
    this.ivImage = ivImage;
    this.tvLongChart = tvLongChart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // rather than parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.im_include_chat_record_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordImageBinding bind(View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // lookup.
      ConstraintLayout clContentText = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_long_chart;
      AppCompatTextView tvLongChart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongChart == null) {
        break missingId;
      }

      return new ImIncludeChatRecordImageBinding((ConstraintLayout) rootView, clContentText,
          ivImage, tvLongChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
