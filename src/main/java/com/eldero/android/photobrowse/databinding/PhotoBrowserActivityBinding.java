/*
 * Binds the six required child views of the photo_browser_activity layout, whose root is a
 * RelativeLayout, to final fields. These are a bottom RelativeLayout group, three TextViews, a
 * ViewPager and a JmTopBar. inflate creates the layout and passes its root to bind, and bind can
 * also be used on a view built elsewhere. bind resolves the ids in field order and either returns
 * an instance with every field set or throws NullPointerException naming the first id not found.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.photobrowse.R;
import com.eldero.android.widget.JmTopBar;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as RelativeLayout.
   */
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

  /**
   * Typed as plain ViewPager, so this field offers only ViewPager methods.
   */
  @NonNull
  public final ViewPager pictureViewPager;

  /**
   * A JmTopBar view found by the top_toolbar id, not a TopToolbarBinding, so none of its children
   * are bound by this class.
   */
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
    // Passing false keeps inflate returning the layout root. Attaching happens below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // Checked before top_toolbar, so if both views were absent the exception would name
      // picture_viewPager.
      id = R.id.picture_viewPager;
      ViewPager pictureViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root. Another root type throws ClassCastException
      // after all six lookups have succeeded.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, pictureBottom, pictureCount,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // Reached only through break, with id left at the lookup that failed, so the message names
    // exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
