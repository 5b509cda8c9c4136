/*
 * Binds the chat-record card layout: a ConstraintLayout root, exposed again as clCard, with
 * avatar, card and two arrow images, card and name texts, and a divider line. Callers get an
 * instance only through inflate or bind, and inflate always finishes by calling bind on the new
 * root. bind resolves the seven children in a fixed order and returns a binding only when every
 * one is found. Otherwise it throws for the first absent id, so a returned binding has all nine
 * fields non-null.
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

public final class ImIncludeChatRecordCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clCard;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivCard;

  public final AppCompatImageView ivLeftArrow;

  public final AppCompatImageView ivRightArrow;

  public final AppCompatTextView tvCard;

  public final AppCompatTextView tvName;

  public final View vDividerLine;

  private ImIncludeChatRecordCardBinding(ConstraintLayout rootView, ConstraintLayout clCard,
      AppCompatImageView ivAvatar, AppCompatImageView ivCard, AppCompatImageView ivLeftArrow,
      AppCompatImageView ivRightArrow, AppCompatTextView tvCard, AppCompatTextView tvName,
      View vDividerLine) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivAvatar = ivAvatar;
    this.ivCard = ivCard;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.vDividerLine = vDividerLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, reaches bind. The manual addView
    // covers the attach case, and requires a non-null parent.
    View root = inflater.inflate(R.layout.im_include_chat_record_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordCardBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // No lookup is needed for clCard because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      // The seven lookups below run in field order. Each stores its id first, so the id of a
      // failed lookup is still in id after the break.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      AppCompatImageView ivLeftArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_card;
      AppCompatTextView tvCard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_divider_line;
      // Kept as a plain View with no cast, so any widget type with this id is accepted as the
      // divider line.
      View vDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLine == null) {
        break missingId;
      }

      // rootView and clCard are the same object, passed twice to fill both fields.
      return new ImIncludeChatRecordCardBinding((ConstraintLayout) rootView, clCard, ivAvatar, ivCard, ivLeftArrow, ivRightArrow, tvCard, tvName, vDividerLine);
    }
    // For example, if the four images exist but tv_card is absent, the chain stops there. The
    // message names tv_card, and tv_name and v_divider_line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
