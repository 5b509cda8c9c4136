/*
 * Gives typed access to the views of group_activity_chat_setting: a nested binding for the top
 * toolbar and a RecyclerView. Either inflate overload builds the tree and delegates to bind. bind
 * resolves both children by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityChatSettingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included top toolbar, built from the view with id include_top_toolbar. The
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final BaseIncludeTopToolbarBinding includeTopToolbar;

  @NonNull
  public final RecyclerView rvConversationSetting;

  private GroupActivityChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeTopToolbarBinding includeTopToolbar,
      @NonNull RecyclerView rvConversationSetting) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.rvConversationSetting = rvConversationSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root. The root is
    // attached by hand only on request, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_activity_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityChatSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before rv_conversation_setting is checked, so anything its
      // bind throws comes first.
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.rv_conversation_setting;
      RecyclerView rvConversationSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvConversationSetting == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new GroupActivityChatSettingBinding((ConstraintLayout) rootView,
          binding_includeTopToolbar, rvConversationSetting);
    }
    // For example, if include_top_toolbar exists but rv_conversation_setting does not, id holds
    // R.id.rv_conversation_setting here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
