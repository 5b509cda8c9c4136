/*
 * Binds a network notice layout whose ConstraintLayout root holds an icon, an arrow image and a
 * text view. inflate builds the view tree from the layout resource and calls bind. bind resolves
 * the three children by id, throws with the resource name of the first one absent, and otherwise
 * returns a binding whose final fields point into that tree.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemNetworkNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNetworkNotice;

  /**
   * Typed as the framework ImageView, so the cast accepts any subclass, including AppCompat ones.
   */
  @NonNull
  public final ImageView ivNoticeArrow;

  @NonNull
  public final TextView tvNetworkNotice;

  private MessageItemNetworkNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNetworkNotice, @NonNull ImageView ivNoticeArrow,
      @NonNull TextView tvNetworkNotice) {
    this.rootView = rootView;
    this.ivNetworkNotice = ivNetworkNotice;
    this.ivNoticeArrow = ivNoticeArrow;
    this.tvNetworkNotice = tvNetworkNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemNetworkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemNetworkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView follows only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_network_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemNetworkNoticeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run iv_network_notice, iv_notice_arrow, tv_network_notice. For example, if only the
    // arrow is absent, the message names iv_notice_arrow and the text view is never searched for.
    missingId: {
      id = R.id.iv_network_notice;
      AppCompatImageView ivNetworkNotice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_arrow;
      ImageView ivNoticeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeArrow == null) {
        break missingId;
      }

      id = R.id.tv_network_notice;
      TextView tvNetworkNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNotice == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException only when all ids resolve.
      return new MessageItemNetworkNoticeBinding((ConstraintLayout) rootView, ivNetworkNotice,
          ivNoticeArrow, tvNetworkNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
