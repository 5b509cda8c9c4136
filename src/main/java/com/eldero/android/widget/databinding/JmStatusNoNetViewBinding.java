/*
 * Connects the jm_status_no_net_view layout to typed fields. inflate builds the layout and hands
 * its root to bind. bind finds three TextView children by id and stores them, with the
 * LinearLayout root, in final fields. Callers can inflate a fresh copy or call bind on a view they
 * already hold, and bind throws as soon as a required child is absent.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmStatusNoNetViewBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a root of any other type fails with
   * ClassCastException before any field is set.
   */
  private final LinearLayout rootView;

  public final TextView statusNoNetTv;

  public final TextView statusRefreshTv;

  public final TextView statusSetNetTv;

  private JmStatusNoNetViewBinding(LinearLayout rootView, TextView statusNoNetTv,
      TextView statusRefreshTv, TextView statusSetNetTv) {
    this.rootView = rootView;
    this.statusNoNetTv = statusNoNetTv;
    this.statusRefreshTv = statusRefreshTv;
    this.statusSetNetTv = statusSetNetTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JmStatusNoNetViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JmStatusNoNetViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while still using false lets the root's layout parameters be resolved against
    // that parent without adding it. The explicit addView then attaches it only on request, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_status_no_net_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JmStatusNoNetViewBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first missing child. For
    // example, if status_refresh_tv is absent, the first lookup succeeds, id is then set to
    // status_refresh_tv, and the exception message names that id.
    missingId: {
      id = R.id.status_no_net_tv;
      TextView statusNoNetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusNoNetTv == null) {
        break missingId;
      }

      id = R.id.status_refresh_tv;
      TextView statusRefreshTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusRefreshTv == null) {
        break missingId;
      }

      id = R.id.status_set_net_tv;
      TextView statusSetNetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusSetNetTv == null) {
        break missingId;
      }

      return new JmStatusNoNetViewBinding((LinearLayout) rootView, statusNoNetTv, statusRefreshTv,
          statusSetNetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
