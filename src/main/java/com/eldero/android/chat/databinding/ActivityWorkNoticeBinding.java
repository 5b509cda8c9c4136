/*
 * Gives typed access to the activity_work_notice layout: a RelativeLayout root holding a button
 * row, a StateLayout, a close icon, a title, a top bar and a Cordova SystemWebView. The inflate
 * overloads create the tree and hand it to bind, which finds all six children by ID in order and
 * builds the binding only when every one is present. Otherwise it throws naming the first missing
 * view, so a mismatch between layout and binding surfaces at creation time rather than at first
 * use of a field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.chat.R;
import com.eldero.android.platform.statelayout.StateLayout;
import com.eldero.android.widget.JmTopBar;

import org.apache.cordova.engine.SystemWebView;

/**
 * The fields are final and filled only by the private constructor, so a held binding keeps
 * pointing at the same views.
 */
public final class ActivityWorkNoticeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llCustomBtns;

  public final StateLayout slState;

  public final ImageView topCloseIv;

  public final TextView topTitle;

  public final JmTopBar topToolbar;

  public final SystemWebView webview;

  private ActivityWorkNoticeBinding(RelativeLayout rootView,
      LinearLayout llCustomBtns, StateLayout slState,
      ImageView topCloseIv, TextView topTitle, JmTopBar topToolbar,
      SystemWebView webview) {
    this.rootView = rootView;
    this.llCustomBtns = llCustomBtns;
    this.slState = slState;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied to the root.
   */
  public static ActivityWorkNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWorkNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it only affects whether parent.addView runs,
    // after params have been derived from parent.
    View root = inflater.inflate(R.layout.activity_work_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWorkNoticeBinding bind(View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name
    int id;
    // Breaking out at the first null skips every later lookup; e.g. a missing top_title leaves id
    // at R.id.top_title, and top_toolbar and webview are never searched.
    missingId: {
      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.sl_state;
      StateLayout slState = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (slState == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      SystemWebView webview = (SystemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a RelativeLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityWorkNoticeBinding((RelativeLayout) rootView, llCustomBtns, slState,
          topCloseIv, topTitle, topToolbar, webview);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
