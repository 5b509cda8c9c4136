/*
 * Gives typed access to the views of the im_item_chat_search_image_and_video layout: a cover image
 * and a play icon inside a ConstraintLayout. Both inflate overloads end in bind, which finds the
 * two children in order. It throws a NullPointerException naming the first child that is absent.
 * The root serves as both rootView and clFileItem.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchImageAndVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFileItem;

  /**
   * Typed as the platform ImageView, unlike ivPlay, so the lookup cast accepts any ImageView.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlay;

  private ImItemChatSearchImageAndVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileItem, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivPlay) {
    this.rootView = rootView;
    this.clFileItem = clFileItem;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemChatSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemChatSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false sets the root's layout params without adding it.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_chat_search_image_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemChatSearchImageAndVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root of another type throws ClassCastException
      // first.
      ConstraintLayout clFileItem = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      return new ImItemChatSearchImageAndVideoBinding((ConstraintLayout) rootView, clFileItem,
          ivCover, ivPlay);
    }
    // With the cover present but the play icon missing, id is R.id.iv_play here, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
