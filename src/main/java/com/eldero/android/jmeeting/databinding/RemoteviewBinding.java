/*
 * Holds references to the four required views of R.layout.remoteview, whose root is itself an
 * FShapeLinearLayout. inflate creates the tree and passes it to bind. bind returns a binding only
 * when the image, shaped layout, RecyclerView and text view are all found, and throws for the
 * first missing one otherwise.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RemoteviewBinding implements ViewBinding {
  /**
   * Same class as llMiniToggleAudio. bind casts the inflated root to it, so the layout's top
   * element must be an FShapeLinearLayout.
   */
  private final FShapeLinearLayout rootView;

  public final ImageView ivMiniAudio;

  public final FShapeLinearLayout llMiniToggleAudio;

  /**
   * Only the RecyclerView reference is kept. No adapter or layout manager is assigned in this
   * class.
   */
  public final RecyclerView miniView;

  public final TextView tvMiniAudio;

  private RemoteviewBinding(FShapeLinearLayout rootView, ImageView ivMiniAudio,
      FShapeLinearLayout llMiniToggleAudio, RecyclerView miniView,
      TextView tvMiniAudio) {
    this.rootView = rootView;
    this.ivMiniAudio = ivMiniAudio;
    this.llMiniToggleAudio = llMiniToggleAudio;
    this.miniView = miniView;
    this.tvMiniAudio = tvMiniAudio;
  }

  @Override
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  public static RemoteviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemoteviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. The addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.remoteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RemoteviewBinding bind(View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_mini_audio;
      ImageView ivMiniAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiniAudio == null) {
        break missingId;
      }

      id = R.id.ll_mini_toggle_audio;
      FShapeLinearLayout llMiniToggleAudio =
          (FShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMiniToggleAudio == null) {
        break missingId;
      }

      id = R.id.mini_view;
      RecyclerView miniView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (miniView == null) {
        break missingId;
      }

      id = R.id.tv_mini_audio;
      TextView tvMiniAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiniAudio == null) {
        break missingId;
      }

      // All four children were found. The root cast throws ClassCastException if the top element
      // is another class.
      return new RemoteviewBinding((FShapeLinearLayout) rootView, ivMiniAudio, llMiniToggleAudio,
          miniView, tvMiniAudio);
    }
    // If iv_mini_audio and ll_mini_toggle_audio exist but mini_view does not, id holds
    // R.id.mini_view. The message names it, and tv_mini_audio is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
