/*
 * Wraps an inflated row layout with an avatar image, two text views, an inner container and two
 * included sub-layouts, and keeps typed references to them. inflate builds the tree and passes its
 * root to bind. bind resolves each child in the order written and wraps each include in that
 * include's own binding class. It then either builds the holder, whose fields are all final, or
 * throws with the first missing ID.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.group.R;

public final class GroupItemGroupApplyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the root is cast directly, not looked up among its children.
   */
  public final ConstraintLayout clGroupMemberItem;

  public final ConstraintLayout clOperation;

  /**
   * Views inside the operation sub-layout are reached through this nested binding, not through
   * fields of this class.
   */
  public final GroupIncludeApplyOperationBinding includeOperation;

  public final GroupIncludeApplyResultBinding includeResult;

  public final AppCompatImageView ivAvatar;

  public final MaterialTextView tvApplyInfo;

  public final MaterialTextView tvName;

  private GroupItemGroupApplyBinding(ConstraintLayout rootView,
      ConstraintLayout clGroupMemberItem, ConstraintLayout clOperation,
      GroupIncludeApplyOperationBinding includeOperation,
      GroupIncludeApplyResultBinding includeResult,
      AppCompatImageView ivAvatar, MaterialTextView tvApplyInfo,
      MaterialTextView tvName) {
    this.rootView = rootView;
    this.clGroupMemberItem = clGroupMemberItem;
    this.clOperation = clOperation;
    this.includeOperation = includeOperation;
    this.includeResult = includeResult;
    this.ivAvatar = ivAvatar;
    this.tvApplyInfo = tvApplyInfo;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemGroupApplyBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static GroupItemGroupApplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so passing a parent only shapes the root's layout parameters.
    // The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_group_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemGroupApplyBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any ID
      // lookup runs.
      final ConstraintLayout clGroupMemberItem = (ConstraintLayout) rootView;

      id = R.id.cl_operation;
      ConstraintLayout clOperation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOperation == null) {
        break missingId;
      }

      id = R.id.include_operation;
      View includeOperation = ViewBindings.findChildViewById(rootView, id);
      if (includeOperation == null) {
        break missingId;
      }
      // The include's root must be found before its binding class is asked to bind it, so a
      // missing include is reported by its own ID.
      GroupIncludeApplyOperationBinding binding_includeOperation = GroupIncludeApplyOperationBinding.bind(includeOperation);

      id = R.id.include_result;
      View includeResult = ViewBindings.findChildViewById(rootView, id);
      if (includeResult == null) {
        break missingId;
      }
      // The result sub-layout is bound only after the operation one, so when both are absent the
      // operation ID is the one reported.
      GroupIncludeApplyResultBinding binding_includeResult = GroupIncludeApplyResultBinding.bind(includeResult);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_apply_info;
      MaterialTextView tvApplyInfo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again for the private constructor. All eight references are final, so the
      // holder keeps the same views for its whole life.
      return new GroupItemGroupApplyBinding((ConstraintLayout) rootView, clGroupMemberItem,
          clOperation, binding_includeOperation, binding_includeResult, ivAvatar, tvApplyInfo,
          tvName);
    }
    // Example: if iv_avatar is absent, id was last set to R.id.iv_avatar, the views already found
    // are dropped, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
