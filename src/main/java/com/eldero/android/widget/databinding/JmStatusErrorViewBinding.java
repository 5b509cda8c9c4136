/*
 * Binds jm_status_error_view, a LinearLayout root with two TextViews under status_error_tv and
 * status_refresh_tv. inflate passes the new root to bind. bind finds both text views among the
 * root's descendants, casts them, and returns a holder only when both exist. Otherwise it throws
 * with the missing id's resource name.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusErrorTv;

  @NonNull
  public final TextView statusRefreshTv;

  private JmStatusErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusErrorTv, @NonNull TextView statusRefreshTv) {
    this.rootView = rootView;
    this.statusErrorTv = statusErrorTv;
    this.statusRefreshTv = statusRefreshTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmStatusErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmStatusErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it to parent is the separate
    // step below.
    View root = inflater.inflate(R.layout.jm_status_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmStatusErrorViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // status_error_tv is checked before status_refresh_tv, so when both are missing only
      // status_error_tv appears in the message.
      id = R.id.status_error_tv;
      TextView statusErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusErrorTv == null) {
        break missingId;
      }

      id = R.id.status_refresh_tv;
      TextView statusRefreshTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusRefreshTv == null) {
        break missingId;
      }

      // Both text views are found before the root is cast, so a wrong root type surfaces as
      // ClassCastException only at this point.
      return new JmStatusErrorViewBinding((LinearLayout) rootView, statusErrorTv, statusRefreshTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
