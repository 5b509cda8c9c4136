/*
 * Wraps the photo_browser_activity layout, a RelativeLayout root with a JmTopBar, a ViewPager, a
 * bottom RelativeLayout and three TextViews, in typed public fields. inflate builds the view tree
 * and hands it to bind. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore never
 * holds a null field, and getRoot gives callers the top view to place on screen.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pictureBottom;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager pictureViewPager;

  @NonNull
  public final JmTopBar topToolbar;

  private PhotoBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pictureBottom, @NonNull TextView pictureCount,
      @NonNull TextView pictureText, @NonNull TextView pictureTitle,
      @NonNull ViewPager pictureViewPager, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.pictureBottom = pictureBottom;
    this.pictureCount = pictureCount;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    // attachToParent true with a null parent fails at addView. The inflate call above never
    // attaches, so this line is the only place the view joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // The lookups run in field order, so when several children are absent only the first one is
    // reported. For example, if both picture_count and top_toolbar are missing, the message names
    // picture_count.
    missingId: {
      id = R.id.picture_bottom;
      RelativeLayout pictureBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.picture_viewPager;
      ViewPager pictureViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // This cast expects the layout to declare top_toolbar as a JmTopBar. A view of another type
      // with this id fails here with a ClassCastException instead of the missing-view error.
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Calling bind on
      // any other kind of view throws ClassCastException here, after all six children were found.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, pictureBottom, pictureCount,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
