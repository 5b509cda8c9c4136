/*
 * Gives typed access to the im_include_chat_search_card layout: two images, two texts and a
 * divider view under a ConstraintLayout root that also serves as clCard. bind walks the five
 * children in declaration order and throws on the first absent one, so a returned instance has
 * every field set. ImIncludeChatSearchCardContentBinding reuses this bind for its included view.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatSearchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatTextView tvCard;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View vDividerLine;

  /**
   * bind passes the same root object twice, as rootView and as clCard.
   */
  private ImIncludeChatSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCard,
      @NonNull AppCompatTextView tvName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivAvatar = ivAvatar;
    this.ivCard = ivCard;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.vDividerLine = vDividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    ConstraintLayout clCard = (ConstraintLayout) rootView;

    // clCard, cast just above, is the root, so a root of another class fails that cast with
    // ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Each image and text lookup casts to its AppCompat type. A view of another class under the
      // id throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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
      // The divider is kept as a plain View with no cast, so any view class under this id is
      // accepted.
      View vDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLine == null) {
        break missingId;
      }

      return new ImIncludeChatSearchCardBinding((ConstraintLayout) rootView, clCard, ivAvatar, ivCard,
          tvCard, tvName, vDividerLine);
    }
    // id holds the last id assigned before the break. With the avatar and card image found but no
    // tv_card, it names tv_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
