/*
 * Gives typed access to the six children of the im_include_send_iid_card layout: four images and
 * two text views under a RelativeLayout root. inflate creates the layout and passes its root to
 * bind. bind looks up each child by id in declaration order and either returns a binding with
 * every field filled or throws, naming the first id that was not found. No field here refers to
 * the root itself.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSendIidCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowLeftIv;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView iidcardIv;

  @NonNull
  public final TextView iidcardTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ImIncludeSendIidCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowLeftIv, @NonNull ImageView arrowRightIv, @NonNull ImageView avatarIv,
      @NonNull ImageView iidcardIv, @NonNull TextView iidcardTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.arrowLeftIv = arrowLeftIv;
    this.arrowRightIv = arrowRightIv;
    this.avatarIv = avatarIv;
    this.iidcardIv = iidcardIv;
    this.iidcardTv = iidcardTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and stays
   * detached.
   */
  @NonNull
  public static ImIncludeSendIidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout parameters whether or not attachToParent is true.
   * The view is added to parent only when the flag is true.
   */
  @NonNull
  public static ImIncludeSendIidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_send_iid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast; otherwise ClassCastException is thrown,
   * and only after all six lookups succeed.
   */
  @NonNull
  public static ImIncludeSendIidCardBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. The first null stops the chain, so the ids after it are not
      // checked.
      id = R.id.arrow_left_iv;
      ImageView arrowLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIv == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.iidcard_iv;
      ImageView iidcardIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iidcardIv == null) {
        break missingId;
      }

      id = R.id.iidcard_tv;
      TextView iidcardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iidcardTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only when all six references are non-null.
      return new ImIncludeSendIidCardBinding((RelativeLayout) rootView, arrowLeftIv, arrowRightIv,
          avatarIv, iidcardIv, iidcardTv, nameTv);
    }
    // getResourceName turns the failing id into its full package:id/name form; for example, a
    // missing name_tv gives a message ending in id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
