/*
 * Binds the collapsed-message detail panel: a rounded root layout containing a title container, a
 * close icon, title text, a divider and a RecyclerView of collapsed messages. bind finds the five
 * children in a fixed order and throws naming the first one missing. inflate builds the view tree
 * and hands it to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImFragmentCollapseMsgDetailBinding implements ViewBinding {
  /**
   * bind casts the root to JmRoundLinearLayout only after all five lookups have succeeded.
   */
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Like every other child here, it is searched from rootView, so it is found whether or not it
   * sits inside clTitle.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvCollapseMsgDetail;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  private ImFragmentCollapseMsgDetailBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvCollapseMsgDetail, @NonNull AppCompatTextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.rvCollapseMsgDetail = rvCollapseMsgDetail;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFragmentCollapseMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFragmentCollapseMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the root is attached below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.im_fragment_collapse_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFragmentCollapseMsgDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Lookups run cl_title, iv_close, rv_collapse_msg_detail, tv_title, v_divider. If iv_close and
    // tv_title are both absent, the break after iv_close fires first, so only iv_close is named.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_collapse_msg_detail;
      RecyclerView rvCollapseMsgDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCollapseMsgDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // v_divider is the last lookup, so it is reported only when the other four views exist.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException rather than the missing-view
      // exception.
      return new ImFragmentCollapseMsgDetailBinding((JmRoundLinearLayout) rootView, clTitle,
          ivClose, rvCollapseMsgDetail, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
