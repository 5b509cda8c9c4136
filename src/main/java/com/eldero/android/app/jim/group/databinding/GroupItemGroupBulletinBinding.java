/*
 * Wraps an inflated row layout that combines a content text view with two included sub-layouts,
 * and keeps typed references to them. inflate builds the tree and gives its root to bind. bind
 * locates each include, wraps it in that include's own binding class, then finds the content text.
 * It ends by either building the holder, whose fields are all final, or throwing with the first
 * missing ID.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.group.R;

public final class GroupItemGroupBulletinBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root itself rather than looking it up.
   */
  public final ConstraintLayout clGroupBulletinItem;

  /**
   * Gives access to the views inside the manage sub-layout through its own binding object.
   */
  public final GroupIncludeGroupBulletinManageBinding includeGroupBulletinManage;

  /**
   * Gives access to the views inside the status sub-layout through its own binding object.
   */
  public final GroupIncludeGroupBulletinStatusBinding includeGroupBulletinStatus;

  public final IMTextView tvGroupBulletinContent;

  private GroupItemGroupBulletinBinding(ConstraintLayout rootView,
      ConstraintLayout clGroupBulletinItem,
      GroupIncludeGroupBulletinManageBinding includeGroupBulletinManage,
      GroupIncludeGroupBulletinStatusBinding includeGroupBulletinStatus,
      IMTextView tvGroupBulletinContent) {
    this.rootView = rootView;
    this.clGroupBulletinItem = clGroupBulletinItem;
    this.includeGroupBulletinManage = includeGroupBulletinManage;
    this.includeGroupBulletinStatus = includeGroupBulletinStatus;
    this.tvGroupBulletinContent = tvGroupBulletinContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemGroupBulletinBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  public static GroupItemGroupBulletinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; a non-null parent is needed only when
    // attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.group_item_group_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemGroupBulletinBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      final ConstraintLayout clGroupBulletinItem = (ConstraintLayout) rootView;

      id = R.id.include_group_bulletin_manage;
      View includeGroupBulletinManage = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupBulletinManage == null) {
        break missingId;
      }
      // Binding runs only after the include's root view was found, so an absent include is
      // reported under its include ID.
      GroupIncludeGroupBulletinManageBinding binding_includeGroupBulletinManage = GroupIncludeGroupBulletinManageBinding.bind(includeGroupBulletinManage);

      id = R.id.include_group_bulletin_status;
      View includeGroupBulletinStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupBulletinStatus == null) {
        break missingId;
      }
      // Checked after the manage include, so when both includes are absent the manage ID is the
      // one reported.
      GroupIncludeGroupBulletinStatusBinding binding_includeGroupBulletinStatus = GroupIncludeGroupBulletinStatusBinding.bind(includeGroupBulletinStatus);

      id = R.id.tv_group_bulletin_content;
      IMTextView tvGroupBulletinContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBulletinContent == null) {
        break missingId;
      }

      // The same rootView object is passed both as the root and, through the earlier cast, as
      // clGroupBulletinItem.
      return new GroupItemGroupBulletinBinding((ConstraintLayout) rootView, clGroupBulletinItem,
          binding_includeGroupBulletinManage, binding_includeGroupBulletinStatus,
          tvGroupBulletinContent);
    }
    // id still holds the last ID assigned before the break, which is exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
