/*
 * Binds the four required child views of the top_toolbar layout under a RelativeLayout root: two
 * ImageViews, a TextView and a plain View. inflate creates the layout and passes it to bind. bind
 * checks the ids in field order and either returns an instance with every field set or throws
 * NullPointerException naming the first missing id.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.photobrowse.R;

public final class TopToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topLeftIv;

  /**
   * Declared as plain View, so any view type in the layout satisfies it.
   */
  @NonNull
  public final View topLineView;

  @NonNull
  public final ImageView topRightIv;

  @NonNull
  public final TextView topTitleTv;

  private TopToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topLeftIv,
      @NonNull View topLineView, @NonNull ImageView topRightIv, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.topLeftIv = topLeftIv;
    this.topLineView = topLineView;
    this.topRightIv = topRightIv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.top_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_left_iv;
      ImageView topLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topLeftIv == null) {
        break missingId;
      }

      // Unlike the other lookups this one has no cast, so it cannot fail with ClassCastException;
      // only a missing id stops it.
      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      ImageView topRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout, so a layout with a different root element fails
      // here.
      return new TopToolbarBinding((RelativeLayout) rootView, topLeftIv, topLineView, topRightIv,
          topTitleTv);
    }
    // Reached only through break, with id set to the first absent view, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
