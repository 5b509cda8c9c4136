/*
 * Wraps group_item_chat_setting_switch and gives typed access to its ConstraintLayout root, a
 * SwitchButton and a title text. The inflate overloads inflate the layout and hand the root to
 * bind. bind requires switch_button and then tv_title, and throws naming the first one missing, so
 * a returned holder always has every field set.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.button.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class GroupItemChatSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clItemConversationSettingSwitch;

  /**
   * The found view is cast to SwitchButton in bind. A view with this id of any other type throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GroupItemChatSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemConversationSettingSwitch,
      @NonNull SwitchButton switchButton, @NonNull AppCompatTextView tvTitle) {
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
  public static GroupItemChatSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemChatSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means bind receives the inflated root, not
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_item_chat_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemChatSettingSwitchBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      // A root of another type fails at this cast before either child is searched for.
      ConstraintLayout clItemConversationSettingSwitch = (ConstraintLayout) rootView;

      id = R.id.switch_button;
      SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // If switch_button is absent, this line is never reached. Only one missing id is reported
      // per call, even when both are gone.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupItemChatSettingSwitchBinding((ConstraintLayout) rootView,
          clItemConversationSettingSwitch, switchButton, tvTitle);
    }
    // The integer id is converted into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
