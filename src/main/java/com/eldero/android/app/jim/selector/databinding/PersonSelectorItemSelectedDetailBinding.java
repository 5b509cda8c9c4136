/*
 * Binds the person_selector_item_selected_detail layout to typed final fields: a ConstraintLayout
 * root with a remove button, an avatar image, a member number text and a name text. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds each child by id and builds
 * the instance only when all four are present. Otherwise it throws, naming the first id that could
 * not be found.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSelectedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element at btn_remove must be a MaterialButton, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnRemove;

  /**
   * Holds the same object as rootView, since bind casts the root once and stores it in both
   * fields.
   */
  @NonNull
  public final ConstraintLayout clItemNormalSelector;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvMemberNo;

  @NonNull
  public final MaterialTextView tvName;

  private PersonSelectorItemSelectedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemove, @NonNull ConstraintLayout clItemNormalSelector,
      @NonNull AppCompatImageView ivAvatar, @NonNull MaterialTextView tvMemberNo,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.clItemNormalSelector = clItemNormalSelector;
    this.ivAvatar = ivAvatar;
    this.tvMemberNo = tvMemberNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSelectedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView below does so and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.person_selector_item_selected_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSelectedDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The button lookup runs before the root cast. With a wrong root type and no btn_remove
      // child, the missing-id error comes first rather than a ClassCastException.
      id = R.id.btn_remove;
      MaterialButton btnRemove = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      ConstraintLayout clItemNormalSelector = (ConstraintLayout) rootView;

      // Each id is written just before its lookup, so a break leaves the failing id in place.
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_no;
      MaterialTextView tvMemberNo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PersonSelectorItemSelectedDetailBinding((ConstraintLayout) rootView, btnRemove,
          clItemNormalSelector, ivAvatar, tvMemberNo, tvName);
    }
    // For example, if tv_member_no is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
