/*
 * Binds the group bulletin layout, a ConstraintLayout with an included bulletin-manage section and
 * a content text view. inflate loads the layout unattached, optionally adds it to the parent, and
 * calls bind. bind finds the included view, turns it into a
 * GroupIncludeGroupBulletinManageBinding, then looks up the content text.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupIncludeGroupBulletinBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding that gives access to the manage section's five views through this one object.
   */
  public final GroupIncludeGroupBulletinManageBinding includeGroupBulletinManage;

  public final IMTextView tvGroupBulletinContent;

  private GroupIncludeGroupBulletinBinding(ConstraintLayout rootView,
      GroupIncludeGroupBulletinManageBinding includeGroupBulletinManage,
      IMTextView tvGroupBulletinContent) {
    this.rootView = rootView;
    this.includeGroupBulletinManage = includeGroupBulletinManage;
    this.tvGroupBulletinContent = tvGroupBulletinContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupIncludeGroupBulletinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupIncludeGroupBulletinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_include_group_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupIncludeGroupBulletinBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_group_bulletin_manage;
      View includeGroupBulletinManage = ViewBindings.findChildViewById(rootView, id);
      if (includeGroupBulletinManage == null) {
        break missingId;
      }
      // The nested bind searches under the included view and can throw on its own, naming one of
      // the manage section's ids, before tv_group_bulletin_content is ever checked. So an error
      // from this method does not always name one of its own two ids.
      GroupIncludeGroupBulletinManageBinding binding_include_group_bulletin_manage = GroupIncludeGroupBulletinManageBinding.bind(includeGroupBulletinManage);

      id = R.id.tv_group_bulletin_content;
      IMTextView tvGroupBulletinContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBulletinContent == null) {
        break missingId;
      }

      // The root cast runs last, after both the nested binding and the content view have been
      // resolved.
      return new GroupIncludeGroupBulletinBinding((ConstraintLayout) rootView,
          binding_include_group_bulletin_manage, tvGroupBulletinContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
