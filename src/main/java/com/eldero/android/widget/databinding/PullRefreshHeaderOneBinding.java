/*
 * Gives typed access to the views of the pull-to-refresh header layout: its arrow image, content
 * layout, last-updated text, progress bar and tips text. Callers either use an inflate method,
 * which inflates the layout and passes its root to bind, or call bind directly on a view that is
 * already inflated. bind looks up each child by id once and stores it in a final field, so later
 * code reads the fields without further searches. A missing child makes bind throw instead of
 * returning a partly filled binding.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class PullRefreshHeaderOneBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the given root to that type when it builds the
   * binding.
   */
  private final LinearLayout rootView;

  public final ImageView headArrowImageView;

  public final RelativeLayout headContentLayout;

  public final TextView headLastUpdatedTextView;

  public final ProgressBar headProgressBar;

  public final TextView headTipsTextView;

  private PullRefreshHeaderOneBinding(LinearLayout rootView,
      ImageView headArrowImageView, RelativeLayout headContentLayout,
      TextView headLastUpdatedTextView, ProgressBar headProgressBar,
      TextView headTipsTextView) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headContentLayout = headContentLayout;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PullRefreshHeaderOneBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static PullRefreshHeaderOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned and handed to bind;
    // when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.pull_refresh_header_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PullRefreshHeaderOneBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.head_arrowImageView;
      // The cast assumes the layout declares this id on an ImageView; a view of another type would
      // cause a ClassCastException here instead of the missing-view error.
      ImageView headArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_contentLayout;
      RelativeLayout headContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headContentLayout == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headTipsTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to LinearLayout only at this
      // point.
      return new PullRefreshHeaderOneBinding((LinearLayout) rootView, headArrowImageView,
          headContentLayout, headLastUpdatedTextView, headProgressBar, headTipsTextView);
    }
    // id still holds the last id assigned, which is the one that failed; for example, if the
    // progress bar is absent, the message names head_progressBar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
