/*
 * Connects the jssdk_qrcode_top bar layout to typed fields: an ImageView bound as btnLeft, and
 * TextViews bound as btnRight and tvTitle under a LinearLayout root. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind returns the holder only when
 * all three children are found.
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

public final class JssdkQrcodeTopBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnLeft;

  /**
   * Bound and cast as a TextView, so code using this field sees TextView methods only.
   */
  public final TextView btnRight;

  public final TextView tvTitle;

  private JssdkQrcodeTopBinding(LinearLayout rootView, ImageView btnLeft, TextView btnRight,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JssdkQrcodeTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JssdkQrcodeTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false resolves the root's layout parameters without adding it. The
    // addView below does the adding, and then parent must be non-null.
    View root = inflater.inflate(R.layout.jssdk_qrcode_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JssdkQrcodeTopBinding bind(View rootView) {
    int id;
    // The lookups go in the order btnLeft, btnRight, tvTitle. id holds the id in progress, so if
    // btnRight is missing the exception names btnRight and tvTitle is never looked up.
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new JssdkQrcodeTopBinding((LinearLayout) rootView, btnLeft, btnRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
