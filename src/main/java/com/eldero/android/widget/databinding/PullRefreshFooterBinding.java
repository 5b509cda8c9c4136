/*
 * Connects the pull_refresh_footer layout to typed fields: a TextView bound as loadMore and a
 * ProgressBar, under a LinearLayout root. inflate creates the footer, optionally adds it to a
 * parent, and passes the root to bind. bind returns the holder only when both children are found.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class PullRefreshFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView loadMore;

  public final ProgressBar pullToRefreshProgress;

  private PullRefreshFooterBinding(LinearLayout rootView, TextView loadMore,
      ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PullRefreshFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PullRefreshFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent set to false still uses parent for layout parameters. The footer is added
    // only by the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pull_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PullRefreshFooterBinding bind(View rootView) {
    int id;
    // Two lookups run in order. If load_more is missing, the break comes before the progress bar
    // is searched, and id names load_more in the exception.
    missingId: {
      id = R.id.load_more;
      TextView loadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      // Cast to ProgressBar, so any other view class under this id throws ClassCastException
      // rather than the missing-view exception.
      ProgressBar pullToRefreshProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      return new PullRefreshFooterBinding((LinearLayout) rootView, loadMore,
          pullToRefreshProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
