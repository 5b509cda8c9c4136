/*
 * Binds the form for rejecting an application: cancel and send buttons, a reject-reason text field
 * with its TextInputLayout wrapper, and a toolbar with a back action. inflate loads
 * group_activity_reject_apply and passes the root to bind. bind resolves the five children in
 * order and wraps the include in BaseIncludeTopToolbarWithBackBinding. etRejectReason and
 * tilRejectReason are two distinct views found through separate IDs. bind throws at the first
 * absent child rather than returning a partial object.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityRejectApply 布局的 View 绑定类型对象。
 */
public final class GroupActivityRejectApplyBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final MaterialButton btnCancel;
  public final MaterialButton btnSend;
  /**
   * The editable field itself, separate from the TextInputLayout held in tilRejectReason.
   */
  public final TextInputEditText etRejectReason;
  /**
   * Unlike the other toolbar includes nearby, this one is bound with
   * BaseIncludeTopToolbarWithBackBinding.
   */
  public final BaseIncludeTopToolbarWithBackBinding includeTopToolbar;
  public final TextInputLayout tilRejectReason;

  private GroupActivityRejectApplyBinding(ConstraintLayout rootView,
      MaterialButton btnCancel, MaterialButton btnSend,
      TextInputEditText etRejectReason,
      BaseIncludeTopToolbarWithBackBinding includeTopToolbar,
      TextInputLayout tilRejectReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etRejectReason = etRejectReason;
    this.includeTopToolbar = includeTopToolbar;
    this.tilRejectReason = tilRejectReason;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityRejectApplyBinding inflate(LayoutInflater inflater) {
    // A shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static GroupActivityRejectApplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.group_activity_reject_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityRejectApplyBinding bind(View rootView) {
    int id;
    // Each lookup records its ID in id first, so the code after this block can name whichever view
    // was missing.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_reject_reason;
      // A cast failure here, when the ID belongs to another view type, surfaces as
      // ClassCastException rather than the missing-ID exception.
      TextInputEditText etRejectReason = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRejectReason == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the include's root was found non-null.
      BaseIncludeTopToolbarWithBackBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackBinding.bind(includeTopToolbar);

      id = R.id.til_reject_reason;
      TextInputLayout tilRejectReason = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilRejectReason == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new GroupActivityRejectApplyBinding((ConstraintLayout) rootView, btnCancel, btnSend,
          etRejectReason, binding_includeTopToolbar, tilRejectReason);
    }
    // For example, with til_reject_reason missing, the first four lookups pass, id is
    // R.id.til_reject_reason, and the message ends with the resource name ending in
    // id/til_reject_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
