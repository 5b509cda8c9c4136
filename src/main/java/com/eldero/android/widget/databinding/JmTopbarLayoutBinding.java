/*
 * Connects the jm_topbar_layout views to typed fields, but unlike the sibling bindings it inflates
 * the layout straight into a caller-supplied parent. inflate adds the views to that parent and
 * passes the parent itself to bind, so getRoot returns the caller's container. bind finds the
 * right-hand LinearLayout, three ImageViews and a title TextView in a fixed order. It throws with
 * the name of the first one it cannot find.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmTopbarLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, because after inflate it is the caller's own container,
   * whose concrete type this class does not fix.
   */
  private final View rootView;

  public final LinearLayout llRight;

  public final ImageView topbarLeftIv;

  public final ImageView topbarRightIv;

  public final ImageView topbarRightOneIv;

  public final TextView topbarTitleTv;

  private JmTopbarLayoutBinding(View rootView, LinearLayout llRight, ImageView topbarLeftIv,
      ImageView topbarRightIv, ImageView topbarRightOneIv, TextView topbarTitleTv) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarRightIv = topbarRightIv;
    this.topbarRightOneIv = topbarRightOneIv;
    this.topbarTitleTv = topbarTitleTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static JmTopbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are added into it and the
    // parent then becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given non-null parent, so the views are added here
    // and no addView follows. The returned view is discarded and parent is searched instead.
    inflater.inflate(R.layout.jm_topbar_layout, parent);
    return bind(parent);
  }

  public static JmTopbarLayoutBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and id keeps the id being tried. If ll_right is found but
    // topbar_left_iv is not, the break leaves id at topbar_left_iv, and that name goes into the
    // exception message.
    missingId: {
      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_right_iv;
      ImageView topbarRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarRightIv == null) {
        break missingId;
      }

      id = R.id.topbar_right_one_iv;
      ImageView topbarRightOneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarRightOneIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      return new JmTopbarLayoutBinding(rootView, llRight, topbarLeftIv, topbarRightIv,
          topbarRightOneIv, topbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
