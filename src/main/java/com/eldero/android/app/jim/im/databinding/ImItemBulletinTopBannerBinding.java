/*
 * Binds the im_item_bulletin_top_banner layout to a binding holding three image views, a content
 * IMTextView and two MaterialTextViews under a ConstraintLayout root. inflate creates the view
 * tree and hands its root to bind. bind resolves the six children in declaration order (avatar,
 * close, logo, content, publisher, type) and stops at the first absent ID. Callers get either
 * every field non-null or an exception.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemBulletinTopBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivLogo;

  public final IMTextView tvContent;

  public final MaterialTextView tvPublisher;

  public final MaterialTextView tvType;

  private ImItemBulletinTopBannerBinding(ConstraintLayout rootView,
      AppCompatImageView ivAvatar, AppCompatImageView ivClose,
      AppCompatImageView ivLogo, IMTextView tvContent,
      MaterialTextView tvPublisher, MaterialTextView tvType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvPublisher = tvPublisher;
    this.tvType = tvType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImItemBulletinTopBannerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ImItemBulletinTopBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_bulletin_top_banner, parent, false);
    // Attaching needs a non-null parent; the view is added after inflation rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemBulletinTopBannerBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Cast to IMTextView; if the XML declares a different class under tv_content, this line
      // throws ClassCastException instead of reaching the missing-view path.
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      MaterialTextView tvPublisher = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all six lookups succeed.
      return new ImItemBulletinTopBannerBinding((ConstraintLayout) rootView, ivAvatar, ivClose,
          ivLogo, tvContent, tvPublisher, tvType);
    }
    // Reached only by break; if, say, iv_logo and tv_type are both missing, id is R.id.iv_logo
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
