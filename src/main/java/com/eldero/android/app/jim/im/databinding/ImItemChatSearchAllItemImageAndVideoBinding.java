/*
 * Binds the im_item_chat_search_all_item_image_and_video layout, a ConstraintLayout root with a
 * cover image and a play image, to typed fields. inflate produces the view tree and passes its
 * root to bind. bind finds iv_cover and then iv_play, and throws on the first absent ID.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatSearchAllItemImageAndVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout instance as rootView.
   */
  public final ConstraintLayout clConversationSearchFile;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivPlay;

  private ImItemChatSearchAllItemImageAndVideoBinding(ConstraintLayout rootView,
      ConstraintLayout clConversationSearchFile,
      AppCompatImageView ivCover, AppCompatImageView ivPlay) {
    this.rootView = rootView;
    this.clConversationSearchFile = clConversationSearchFile;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemChatSearchAllItemImageAndVideoBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemChatSearchAllItemImageAndVideoBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps the returned view as the layout root
    // for bind.
    View root = inflater.inflate(R.layout.im_item_chat_search_all_item_image_and_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatSearchAllItemImageAndVideoBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout clConversationSearchFile = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      // findChildViewById searches rootView's descendants, not rootView itself, so a root carrying
      // this ID would not count.
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root cast is deferred until both images are found.
      return new ImItemChatSearchAllItemImageAndVideoBinding((ConstraintLayout) rootView,
          clConversationSearchFile, ivCover, ivPlay);
    }
    // When iv_play is missing, id is R.id.iv_play and the thrown NullPointerException carries its
    // package:id/iv_play resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
