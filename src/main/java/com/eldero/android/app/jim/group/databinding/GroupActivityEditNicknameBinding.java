/*
 * Binds group_activity_edit_nickname: a JmEditText for the nickname and a
 * BaseIncludeTopToolbarWithBackOperationBinding for the included toolbar. inflate creates the view
 * tree and delegates to bind. bind checks et_nickname_content and then include_top_toolbar, and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackOperationBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityEditNicknameBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is JmEditText, so bind casts the view with this id. A view of another class
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final JmEditText etNicknameContent;

  @NonNull
  public final BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar;

  private GroupActivityEditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmEditText etNicknameContent,
      @NonNull BaseIncludeTopToolbarWithBackOperationBinding includeTopToolbar) {
    this.rootView = rootView;
    this.etNicknameContent = etNicknameContent;
    this.includeTopToolbar = includeTopToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.group_activity_edit_nickname, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_nickname_content;
      JmEditText etNicknameContent = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNicknameContent == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built only after the edit text is found. Its own bind runs at once,
      // so anything it throws comes before construction.
      BaseIncludeTopToolbarWithBackOperationBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackOperationBinding.bind(includeTopToolbar);

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new GroupActivityEditNicknameBinding((ConstraintLayout) rootView, etNicknameContent,
          binding_includeTopToolbar);
    }
    // For example, if et_nickname_content is present but include_top_toolbar is not, id was last
    // set to R.id.include_top_toolbar, and the message names that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
