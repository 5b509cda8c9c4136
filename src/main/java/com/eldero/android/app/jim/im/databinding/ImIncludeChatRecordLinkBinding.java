/*
 * Binds the im_include_chat_record_link layout, a rounded constraint container with copy and link
 * icons, three MaterialTextView fields and a divider. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, then hand the root to bind. bind resolves six children
 * by id and builds the binding through the private constructor, so every public field of a
 * returned binding is non-null.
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

public final class ImIncludeChatRecordLinkBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final AppCompatImageView ivCopy;

  public final AppCompatImageView ivLink;

  public final MaterialTextView tvContent;

  public final MaterialTextView tvLink;

  public final MaterialTextView tvTitle;

  /**
   * Unlike the other fields, stored as plain View, since bind takes v_divider without a cast.
   */
  public final View vDivider;

  private ImIncludeChatRecordLinkBinding(JmRoundConstraintLayout rootView,
      AppCompatImageView ivCopy, AppCompatImageView ivLink,
      MaterialTextView tvContent, MaterialTextView tvLink,
      MaterialTextView tvTitle, View vDivider) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivLink = ivLink;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; with false, parent only supplies layout params during inflation.
   */
  public static ImIncludeChatRecordLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordLinkBinding bind(View rootView) {
    int id;
    // The labeled block acts as a single error exit: any null lookup breaks to the code after it,
    // where id still holds the id that was just tried.
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_link;
      AppCompatImageView ivLink = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_link;
      MaterialTextView tvLink = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ImIncludeChatRecordLinkBinding((JmRoundConstraintLayout) rootView, ivCopy, ivLink,
          tvContent, tvLink, tvTitle, vDivider);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
