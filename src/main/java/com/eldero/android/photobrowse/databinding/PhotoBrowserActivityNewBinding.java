/*
 * Binds eight required views of the photo_browser_activity_new layout under a ConstraintLayout
 * root. These are image views, a name TextView, a LinearLayout, two RelativeLayout groups and a
 * PhotoViewPager. Callers build the layout through inflate, which forwards the new root to bind,
 * or call bind directly on an existing view. bind looks the ids up in field order and either
 * builds the instance with every reference non-null or throws NullPointerException naming the
 * first id it could not find.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.photobrowse.PhotoViewPager;
import com.eldero.android.photobrowse.R;

public final class PhotoBrowserActivityNewBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, kept private and reachable only through getRoot.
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

  @NonNull
  public final TextView nameTv;

  /**
   * Bound as PhotoViewPager. PhotoBrowserActivityBinding casts the same picture_viewPager id to
   * plain ViewPager, so each binding fits only its own layout.
   */
  @NonNull
  public final PhotoViewPager pictureViewPager;

  /**
   * rlDownload and rlMore are RelativeLayout groups, separate from the ImageViews ivDownload and
   * ivMore. Each is found by its own id.
   */
  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlMore;

  /**
   * Private, and called only from bind once all eight lookups have succeeded.
   */
  private PhotoBrowserActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull LinearLayout avatarLl, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMore, @NonNull TextView nameTv,
      @NonNull PhotoViewPager pictureViewPager, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlMore) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLl = avatarLl;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.nameTv = nameTv;
    this.pictureViewPager = pictureViewPager;
    this.rlDownload = rlDownload;
    this.rlMore = rlMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. Attaching is done by
    // hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_browser_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityNewBinding bind(@NonNull View rootView) {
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

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Cast to PhotoViewPager. If the layout declared a plain ViewPager under this id, the cast
      // would throw ClassCastException instead of the missing-view error.
      id = R.id.picture_viewPager;
      PhotoViewPager pictureViewPager = (PhotoViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, regardless of whether the
      // children were all found.
      return new PhotoBrowserActivityNewBinding((ConstraintLayout) rootView, avatarIv, avatarLl,
          ivDownload, ivMore, nameTv, pictureViewPager, rlDownload, rlMore);
    }
    // id still holds the lookup that failed, because each id is assigned before its
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
