/*
 * Binds jm_status_loading_view, a RelativeLayout root with an ImageView under status_loading_iv
 * and a TextView under status_loading_tv. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds and casts the two children in that order, then wraps them with the
 * root. Either one missing throws with its resource name.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusLoadingIv;

  @NonNull
  public final TextView statusLoadingTv;

  private JmStatusLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView statusLoadingIv, @NonNull TextView statusLoadingTv) {
    this.rootView = rootView;
    this.statusLoadingIv = statusLoadingIv;
    this.statusLoadingTv = statusLoadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent after inflation, so a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.jm_status_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusLoadingViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The search runs only under the root's children; a root that is not a ViewGroup finds
      // nothing and reports status_loading_iv as missing.
      id = R.id.status_loading_iv;
      ImageView statusLoadingIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingIv == null) {
        break missingId;
      }

      id = R.id.status_loading_tv;
      TextView statusLoadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLoadingTv == null) {
        break missingId;
      }

      // This root is a RelativeLayout, unlike the LinearLayout roots of the other status views;
      // any other root class throws ClassCastException.
      return new JmStatusLoadingViewBinding((RelativeLayout) rootView, statusLoadingIv,
          statusLoadingTv);
    }
    // With the image present but the text view absent, id holds R.id.status_loading_tv and the
    // message ends in "<package>:id/status_loading_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
