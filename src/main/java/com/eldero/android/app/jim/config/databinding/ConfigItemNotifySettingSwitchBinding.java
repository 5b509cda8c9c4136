/*
 * Binds a notify setting switch item layout to its root, a SwitchButton and a title. inflate loads
 * the layout, and bind resolves the two children by id beneath the root. A missing child throws
 * with its resource name.
 */
package com.eldero.android.app.jim.config.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.config.R;
import com.eldero.android.app.jim.widgets.button.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class ConfigItemNotifySettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so no separate lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingSwitch;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final MaterialTextView tvTitle;

  private ConfigItemNotifySettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingSwitch,
      @NonNull SwitchButton switchButton, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clItemConversationSettingSwitch = clItemConversationSettingSwitch;
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigItemNotifySettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigItemNotifySettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is loaded with attach set to false; the parent, if given, only supplies layout
    // params until the optional addView.
    View root = inflater.inflate(R.layout.config_item_notify_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigItemNotifySettingSwitchBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the message after the labeled block can name it. For example,
    // a row that has switch_button but lacks tv_title reports tv_title.
    int id;
    missingId: {
      ConstraintLayout clItemConversationSettingSwitch = (ConstraintLayout) rootView;

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is used twice, once as the item field and once as the root, so both fields point
      // to the same view.
      return new ConfigItemNotifySettingSwitchBinding((ConstraintLayout) rootView,
          clItemConversationSettingSwitch, switchButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
