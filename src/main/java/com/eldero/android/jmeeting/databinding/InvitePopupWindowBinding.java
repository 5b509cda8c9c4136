/*
 * Holds direct references to the views of R.layout.invite_popup_window. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up five required children and keeps
 * them in final fields. getRoot then returns the LinearLayout that callers show as the popup
 * content.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class InvitePopupWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivArrowUp;

  public final View lineScanInvitation;

  public final TextView tvCallInvitation;

  public final TextView tvLinkInvitation;

  public final TextView tvScanInvitation;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which means no
   * field is ever null.
   */
  private InvitePopupWindowBinding(LinearLayout rootView, ImageView ivArrowUp,
      View lineScanInvitation, TextView tvCallInvitation,
      TextView tvLinkInvitation, TextView tvScanInvitation) {
    this.rootView = rootView;
    this.ivArrowUp = ivArrowUp;
    this.lineScanInvitation = lineScanInvitation;
    this.tvCallInvitation = tvCallInvitation;
    this.tvLinkInvitation = tvLinkInvitation;
    this.tvScanInvitation = tvScanInvitation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InvitePopupWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InvitePopupWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Adding happens below only on request, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.invite_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvitePopupWindowBinding bind(View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.line_scan_invitation;
      // Typed as a plain View, so any view class with this id is accepted and no cast can fail
      // here.
      View lineScanInvitation = ViewBindings.findChildViewById(rootView, id);
      if (lineScanInvitation == null) {
        break missingId;
      }

      id = R.id.tv_call_invitation;
      TextView tvCallInvitation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallInvitation == null) {
        break missingId;
      }

      id = R.id.tv_link_invitation;
      TextView tvLinkInvitation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkInvitation == null) {
        break missingId;
      }

      id = R.id.tv_scan_invitation;
      TextView tvScanInvitation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanInvitation == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new InvitePopupWindowBinding((LinearLayout) rootView, ivArrowUp, lineScanInvitation,
          tvCallInvitation, tvLinkInvitation, tvScanInvitation);
    }
    // id still holds the lookup that failed. If only tv_call_invitation is absent, the message
    // ends with that id's full name in package:id/tv_call_invitation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
