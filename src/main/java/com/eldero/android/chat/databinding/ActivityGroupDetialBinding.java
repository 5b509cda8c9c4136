/*
 * Wraps the group detail screen's layout, whose root is a LinearLayout, in an object holding a
 * typed reference to each named child view, plus a nested binding for the included chat-content
 * settings block. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind resolves every view
 * once, in a fixed order, and either returns a complete binding or throws. No binding is built
 * while any lookup has come back null, and the final fields never change after construction.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.widgets.button.SwitchButton;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupDetialBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot. bind casts it to
   * LinearLayout only after every child lookup has succeeded, so a root of another type fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarEditIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ConstraintLayout clScreenSecurityContainer;

  @NonNull
  public final LinearLayout clearLl;

  @NonNull
  public final LinearLayout countLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout dissolveBtn;

  @NonNull
  public final CheckBox donotDisturbSwitch;

  @NonNull
  public final LinearLayout dropoutBtn;

  @NonNull
  public final LinearLayout dropoutBtn2;

  @NonNull
  public final LinearLayout groupNameLl;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llScreenSecurity;

  @NonNull
  public final LinearLayout myIidCardLl;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as plain View, so bind does no cast for it and a view of any class carrying this id is
   * accepted.
   */
  @NonNull
  public final View screenSecurityDivider;

  @NonNull
  public final SwitchButton screenSecuritySwitch;

  /**
   * Holds the binding of the included block, not the view itself. bind builds it by passing the
   * view found under setting_chat_content to ViewSettingChatContentBinding.bind, and that block's
   * children are reached through this object.
   */
  @NonNull
  public final ViewSettingChatContentBinding settingChatContent;

  @NonNull
  public final CheckBox topSwitch;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Private, so bind is its only caller and every argument has already passed a null check. It
   * only stores references and does no lookups of its own.
   */
  private ActivityGroupDetialBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarEditIv,
      @NonNull ImageView avatarIv, @NonNull ConstraintLayout clScreenSecurityContainer,
      @NonNull LinearLayout clearLl, @NonNull LinearLayout countLl, @NonNull TextView countTv,
      @NonNull LinearLayout dissolveBtn, @NonNull CheckBox donotDisturbSwitch,
      @NonNull LinearLayout dropoutBtn, @NonNull LinearLayout dropoutBtn2,
      @NonNull LinearLayout groupNameLl, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llScreenSecurity, @NonNull LinearLayout myIidCardLl,
      @NonNull TextView nameTv, @NonNull View screenSecurityDivider,
      @NonNull SwitchButton screenSecuritySwitch,
      @NonNull ViewSettingChatContentBinding settingChatContent, @NonNull CheckBox topSwitch,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.avatarEditIv = avatarEditIv;
    this.avatarIv = avatarIv;
    this.clScreenSecurityContainer = clScreenSecurityContainer;
    this.clearLl = clearLl;
    this.countLl = countLl;
    this.countTv = countTv;
    this.dissolveBtn = dissolveBtn;
    this.donotDisturbSwitch = donotDisturbSwitch;
    this.dropoutBtn = dropoutBtn;
    this.dropoutBtn2 = dropoutBtn2;
    this.groupNameLl = groupNameLl;
    this.llReport = llReport;
    this.llScreenSecurity = llScreenSecurity;
    this.myIidCardLl = myIidCardLl;
    this.nameTv = nameTv;
    this.screenSecurityDivider = screenSecurityDivider;
    this.screenSecuritySwitch = screenSecuritySwitch;
    this.settingChatContent = settingChatContent;
    this.topSwitch = topSwitch;
    this.topToolbar = topToolbar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against. Passing false
    // keeps the null parent from being dereferenced below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search the wrong view. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_group_detial, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // root is added after inflation and before binding, so a binding failure still leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, after a break, id names the view that failed.
      // The lookup searches inside rootView, not rootView itself. A found view of the wrong class
      // throws ClassCastException at the cast.
      id = R.id.avatar_edit_iv;
      ImageView avatarEditIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarEditIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cl_screen_security_container;
      ConstraintLayout clScreenSecurityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScreenSecurityContainer == null) {
        break missingId;
      }

      id = R.id.clear_ll;
      LinearLayout clearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLl == null) {
        break missingId;
      }

      id = R.id.count_ll;
      LinearLayout countLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countLl == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.dissolve_btn;
      LinearLayout dissolveBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dissolveBtn == null) {
        break missingId;
      }

      id = R.id.donot_disturb_switch;
      CheckBox donotDisturbSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.dropout_btn;
      LinearLayout dropoutBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropoutBtn == null) {
        break missingId;
      }

      id = R.id.dropout_btn2;
      LinearLayout dropoutBtn2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropoutBtn2 == null) {
        break missingId;
      }

      id = R.id.group_name_ll;
      LinearLayout groupNameLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupNameLl == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_screen_security;
      LinearLayout llScreenSecurity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScreenSecurity == null) {
        break missingId;
      }

      id = R.id.my_iid_card_ll;
      LinearLayout myIidCardLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myIidCardLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.screen_security_divider;
      View screenSecurityDivider = ViewBindings.findChildViewById(rootView, id);
      if (screenSecurityDivider == null) {
        break missingId;
      }

      id = R.id.screen_security_switch;
      SwitchButton screenSecuritySwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (screenSecuritySwitch == null) {
        break missingId;
      }

      id = R.id.setting_chat_content;
      View settingChatContent = ViewBindings.findChildViewById(rootView, id);
      if (settingChatContent == null) {
        break missingId;
      }
      // Any exception from the nested bind is raised before top_switch and top_toolbar are
      // checked. A fault inside the included block is therefore reported ahead of those two.
      ViewSettingChatContentBinding binding_settingChatContent = ViewSettingChatContentBinding.bind(settingChatContent);

      id = R.id.top_switch;
      CheckBox topSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast happens here, last.
      return new ActivityGroupDetialBinding((LinearLayout) rootView, avatarEditIv, avatarIv,
          clScreenSecurityContainer, clearLl, countLl, countTv, dissolveBtn, donotDisturbSwitch,
          dropoutBtn, dropoutBtn2, groupNameLl, llReport, llScreenSecurity, myIidCardLl, nameTv,
          screenSecurityDivider, screenSecuritySwitch, binding_settingChatContent, topSwitch,
          topToolbar);
    }
    // Reached only through a break. getResourceName returns the name in package:type/entry form,
    // so a missing name_tv yields a message ending in ":id/name_tv". If avatar_iv and name_tv are
    // both missing, only avatar_iv is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
