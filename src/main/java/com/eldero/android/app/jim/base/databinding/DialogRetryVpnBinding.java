/*
 * Binds the retry dialog layout, a ConstraintLayout with a content text, a divider and a retry
 * button, into final fields. inflate builds the layout and passes it to bind, which resolves the
 * three children in order and then casts the root to build the instance. A missing child makes
 * bind throw NullPointerException with that child's resource name, so no partly filled binding is
 * ever returned.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRetryVpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetryVpn;

  @NonNull
  public final MaterialTextView tvContent;

  /**
   * Typed as a plain View, so any view with this id is accepted.
   */
  @NonNull
  public final View vDividerHorizontal;

  private DialogRetryVpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetryVpn, @NonNull MaterialTextView tvContent,
      @NonNull View vDividerHorizontal) {
    this.rootView = rootView;
    this.btnRetryVpn = btnRetryVpn;
    this.tvContent = tvContent;
    this.vDividerHorizontal = vDividerHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_retry_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The button is checked first, then the content text, then the divider. With all three
      // absent, the message names btn_retry_vpn.
      id = R.id.btn_retry_vpn;
      MaterialButton btnRetryVpn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryVpn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_divider_horizontal;
      // Unlike the other two lookups, this one is not cast, because the field accepts any View.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child is found.
      return new DialogRetryVpnBinding((ConstraintLayout) rootView, btnRetryVpn, tvContent,
          vDividerHorizontal);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
