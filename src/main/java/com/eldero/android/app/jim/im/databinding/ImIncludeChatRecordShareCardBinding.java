/*
 * Binds the im_include_chat_record_share_card layout, a rounded constraint root with a cover image
 * and three MaterialTextView fields. The inflate overloads inflate the layout detached, add it to
 * parent when asked and delegate to bind. bind looks up cover, content, title and type in that
 * order, returns a binding only if all four exist and otherwise throws with the name of the first
 * absent id.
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

public final class ImIncludeChatRecordShareCardBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final AppCompatImageView ivCover;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvTitle;

  public final MaterialTextView tvType;

  /**
   * Private; instances come only from bind, after each argument has been checked against null.
   */
  private ImIncludeChatRecordShareCardBinding(JmRoundConstraintLayout rootView,
      AppCompatImageView ivCover, MaterialTextView tvContent,
      MaterialTextView tvTitle, MaterialTextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordShareCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets inflation use it for layout params
   * without adding the view.
   */
  public static ImIncludeChatRecordShareCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordShareCardBinding bind(View rootView) {
    int id;
    missingId: {
      // For example, a layout lacking only tv_type passes three lookups, then breaks out with id
      // set to R.id.tv_type, and the message ends with that resource's full name.
      id = R.id.iv_cover;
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

      return new ImIncludeChatRecordShareCardBinding((JmRoundConstraintLayout) rootView, ivCover,
          tvContent, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
