/*
 * Binds group_activity_forbidden_speak, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, to typed fields. inflate builds the view tree and passes it to bind. bind
 * looks up ten children in a fixed order, casts each to its field type, and wraps the toolbar in
 * its own binding. The first absent id stops the lookup with a NullPointerException that names it,
 * so a constructed instance has every field set.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.button.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityForbiddenSpeakBinding implements ViewBinding {

  /**
   * getRoot returns this as a LinearLayoutCompat. bind casts the root to that class, so a layout
   * with any other root class fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A ConstraintLayout found below the root by id. Being typed as ConstraintLayout, it is cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout clForbiddenSpeak;

  @NonNull
  public final BaseIncludeTopToolbarBinding includeTopToolbar;

  /**
   * Same class as the root but a separate view, found by id. The root itself is never returned by
   * these lookups.
   */
  @NonNull
  public final LinearLayoutCompat llAddSpeakers;

  @NonNull
  public final RecyclerView rvSpeakWhiteList;

  /**
   * splitLine1 and splitLine2 are plain View fields, so bind does no cast for them, and any view
   * class with the matching id satisfies the lookup.
   */
  @NonNull
  public final View splitLine1;

  @NonNull
  public final View splitLine2;

  /**
   * SwitchButton comes from the widgets package. bind casts to it, so the view with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final SwitchButton switchForbiddenSpeak;

  @NonNull
  public final MaterialTextView tvAddMember;

  @NonNull
  public final MaterialTextView tvForbiddenDescription;

  @NonNull
  public final MaterialTextView tvForbiddenTitle;

  private GroupActivityForbiddenSpeakBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clForbiddenSpeak,
      @NonNull BaseIncludeTopToolbarBinding includeTopToolbar,
      @NonNull LinearLayoutCompat llAddSpeakers, @NonNull RecyclerView rvSpeakWhiteList,
      @NonNull View splitLine1, @NonNull View splitLine2,
      @NonNull SwitchButton switchForbiddenSpeak, @NonNull MaterialTextView tvAddMember,
      @NonNull MaterialTextView tvForbiddenDescription,
      @NonNull MaterialTextView tvForbiddenTitle) {
    this.rootView = rootView;
    this.clForbiddenSpeak = clForbiddenSpeak;
    this.includeTopToolbar = includeTopToolbar;
    this.llAddSpeakers = llAddSpeakers;
    this.rvSpeakWhiteList = rvSpeakWhiteList;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.switchForbiddenSpeak = switchForbiddenSpeak;
    this.tvAddMember = tvAddMember;
    this.tvForbiddenDescription = tvForbiddenDescription;
    this.tvForbiddenTitle = tvForbiddenTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityForbiddenSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityForbiddenSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent. The
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.group_activity_forbidden_speak, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityForbiddenSpeakBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_forbidden_speak;
      ConstraintLayout clForbiddenSpeak = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clForbiddenSpeak == null) {
        break missingId;
      }

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The nested bind runs immediately, so anything it throws surfaces before ll_add_speakers
      // and the later ids are checked.
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.ll_add_speakers;
      LinearLayoutCompat llAddSpeakers = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAddSpeakers == null) {
        break missingId;
      }

      id = R.id.rv_speak_white_list;
      RecyclerView rvSpeakWhiteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSpeakWhiteList == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      View splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.switch_forbidden_speak;
      // If a view with this id exists but is not a SwitchButton, the cast throws
      // ClassCastException, not the missing-view NullPointerException.
      SwitchButton switchForbiddenSpeak = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchForbiddenSpeak == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      MaterialTextView tvAddMember = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_description;
      MaterialTextView tvForbiddenDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForbiddenDescription == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_title;
      MaterialTextView tvForbiddenTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForbiddenTitle == null) {
        break missingId;
      }

      // This cast to LinearLayoutCompat is the only check on the root's type, and it runs after
      // all ten lookups have succeeded.
      return new GroupActivityForbiddenSpeakBinding((LinearLayoutCompat) rootView,
          clForbiddenSpeak, binding_includeTopToolbar, llAddSpeakers, rvSpeakWhiteList, splitLine1,
          splitLine2, switchForbiddenSpeak, tvAddMember, tvForbiddenDescription, tvForbiddenTitle);
    }
    // For example, with every view up to split_line_2 present and switch_forbidden_speak absent,
    // id holds R.id.switch_forbidden_speak, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
