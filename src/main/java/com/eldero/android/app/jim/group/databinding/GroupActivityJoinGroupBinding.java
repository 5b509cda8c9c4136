/*
 * Binds the join-group screen: a join button, a toolbar, an avatar image, a tip text and a
 * background view. inflate loads group_activity_join_group and hands the root to bind. bind
 * fetches the five children in order and turns the include into a BaseIncludeTopToolbarBinding.
 * The object is built only when every child is found; otherwise the first missing ID is reported
 * through an exception.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

/**
一个用于 GroupActivityJoinGroup 布局的 View 绑定类型对象。
 */
public final class GroupActivityJoinGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final MaterialButton btnJoin;
  /**
   * Holds the toolbar include as its own binding, so toolbar children are reached through it.
   */
  public final BaseIncludeTopToolbarBinding includeTopToolbar;
  public final AppCompatImageView ivAvatar;
  public final MaterialTextView tvTip;
  public final View vBgJoinGroup;

  private GroupActivityJoinGroupBinding(ConstraintLayout rootView,
      MaterialButton btnJoin,
      BaseIncludeTopToolbarBinding includeTopToolbar,
      AppCompatImageView ivAvatar, MaterialTextView tvTip,
      View vBgJoinGroup) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.includeTopToolbar = includeTopToolbar;
    this.ivAvatar = ivAvatar;
    this.tvTip = tvTip;
    this.vBgJoinGroup = vBgJoinGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupActivityJoinGroupBinding inflate(LayoutInflater inflater) {
    // A shorthand with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static GroupActivityJoinGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the view bind receives is this layout's root and not the parent.
    // attachToParent true needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.group_activity_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupActivityJoinGroupBinding bind(View rootView) {
    int id;
    // The labeled block gives one shared exit: any null lookup breaks out to the exception code
    // below, and id still names the failed view.
    missingId: {
      id = R.id.btn_join;
      // findChildViewById searches the views under rootView. A match of another type throws
      // ClassCastException at this cast.
      MaterialButton btnJoin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      MaterialTextView tvTip = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_bg_join_group;
      // Taken as a plain View with no cast, so the view's type is not checked.
      View vBgJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (vBgJoinGroup == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded, and needs the root to be a ConstraintLayout for
      // the cast.
      return new GroupActivityJoinGroupBinding((ConstraintLayout) rootView, btnJoin,
          binding_includeTopToolbar, ivAvatar, tvTip, vBgJoinGroup);
    }
    // If iv_avatar is missing, for example, id is R.id.iv_avatar here, and the thrown message is
    // "Missing required view with ID: " plus the resource name ending in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
