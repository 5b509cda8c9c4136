/*
 * Binds seven required views of the void_browser_activity layout under a ConstraintLayout root.
 * These include a JzvdStd view and a JmTopBar, alongside image views, a LinearLayout and a
 * TextView. inflate creates the layout and hands its root to bind, which can also be called on a
 * view inflated elsewhere. bind resolves ids in field order and either returns a fully set
 * instance or throws NullPointerException naming the first id it did not find.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.eldero.android.photobrowse.R;
import com.eldero.android.widget.JmTopBar;

public final class VoidBrowserActivityBinding implements ViewBinding {
  /**
   * Private ConstraintLayout root, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout avatarLl;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMore;

  /**
   * The only field whose type comes from cn.jzvd. bind casts the view under R.id.jzvdStd to
   * JzvdStd.
   */
  @NonNull
  public final JzvdStd jzvdStd;

  @NonNull
  public final TextView nameTv;

  /**
   * Same JmTopBar type and top_toolbar id as in PhotoBrowserActivityBinding, but looked up only
   * within this layout's root.
   */
  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, and called by bind only once all seven lookups have returned views.
   */
  private VoidBrowserActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull LinearLayout avatarLl, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMore, @NonNull JzvdStd jzvdStd, @NonNull TextView nameTv,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLl = avatarLl;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.jzvdStd = jzvdStd;
    this.nameTv = nameTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoidBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoidBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself. The later addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.void_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoidBrowserActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_ll;
      LinearLayout avatarLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLl == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // If the layout used a different class under this id, the cast throws ClassCastException
      // instead of the missing-view NullPointerException.
      id = R.id.jzvdStd;
      JzvdStd jzvdStd = (JzvdStd) ViewBindings.findChildViewById(rootView, id);
      if (jzvdStd == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout.
      return new VoidBrowserActivityBinding((ConstraintLayout) rootView, avatarIv, avatarLl,
          ivDownload, ivMore, jzvdStd, nameTv, topToolbar);
    }
    // id is the first failing lookup, turned into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
