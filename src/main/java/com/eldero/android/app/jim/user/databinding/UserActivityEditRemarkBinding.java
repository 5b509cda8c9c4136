/*
 * Wraps the edit-remark screen's inflated layout: its ConstraintLayout root, the remark JmEditText
 * and the nested binding of the included top toolbar. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent when asked, and then hand the root to bind. bind
 * resolves every child by id and throws a NullPointerException naming the first id it cannot find.
 * Callers take the content view from getRoot and reach the toolbar's own views through
 * includeTopToolbar.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.user.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class UserActivityEditRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmEditText etRemarkContent;

  /**
   * Wraps the included toolbar layout, so its views are reached through this nested binding rather
   * than through fields of this class.
   */
  @NonNull
  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;

  private UserActivityEditRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmEditText etRemarkContent,
      @NonNull BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar) {
    this.rootView = rootView;
    this.etRemarkContent = etRemarkContent;
    this.includeTopToolbar = includeTopToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityEditRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityEditRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root can take layout params from it; attaching is
    // done by hand below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.user_activity_edit_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityEditRemarkBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.et_remark_content;
      JmEditText etRemarkContent = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemarkContent == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The nested bind runs on the included view, so a view missing inside the toolbar is
      // reported by that class rather than by the check below.
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      return new UserActivityEditRemarkBinding((ConstraintLayout) rootView, etRemarkContent,
          binding_includeTopToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
