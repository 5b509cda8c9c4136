/*
 * Wraps group_item_chat_setting_divider, a ConstraintLayout root holding one view with id
 * v_divider. The inflate overloads build the tree and pass the root to bind. bind requires that
 * child and throws naming it when it is absent.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed under this name; bind assigns the root to it.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingSwitch;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View vDivider;

  private GroupItemChatSettingDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingSwitch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clItemConversationSettingSwitch = clItemConversationSettingSwitch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemChatSettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent manually when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.group_item_chat_setting_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingDividerBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // The root cast runs before the lookup, so a root of another type throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout clItemConversationSettingSwitch = (ConstraintLayout) rootView;

      id = R.id.v_divider;
      // No cast is applied to the result, so any view type carrying the v_divider id satisfies
      // this lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new GroupItemChatSettingDividerBinding((ConstraintLayout) rootView,
          clItemConversationSettingSwitch, vDivider);
    }
    // id can only be R.id.v_divider here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
