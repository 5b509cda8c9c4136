/*
 * Wraps the person_selector_dialog_forward layout in typed references: a title, a message text, a
 * leave-message edit field, a detail arrow, a list of forward targets, negative and positive
 * buttons, and two divider views. There are no includes, so every field is a plain view found
 * directly under the root. Both inflate overloads inflate the layout and hand its root to bind,
 * which resolves the nine ids in sequence. bind returns a complete instance or throws naming the
 * first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMEditText;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorDialogForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final IMEditText etLeaveMessage;

  @NonNull
  public final AppCompatImageView ivDetailArrow;

  @NonNull
  public final RecyclerView rvForwardFriend;

  @NonNull
  public final IMTextView tvForwardMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDividerHorizontal;

  @NonNull
  public final View vDividerVertical;

  private PersonSelectorDialogForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull IMEditText etLeaveMessage, @NonNull AppCompatImageView ivDetailArrow,
      @NonNull RecyclerView rvForwardFriend, @NonNull IMTextView tvForwardMessage,
      @NonNull MaterialTextView tvTitle, @NonNull View vDividerHorizontal,
      @NonNull View vDividerVertical) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etLeaveMessage = etLeaveMessage;
    this.ivDetailArrow = ivDetailArrow;
    this.rvForwardFriend = rvForwardFriend;
    this.tvForwardMessage = tvForwardMessage;
    this.tvTitle = tvTitle;
    this.vDividerHorizontal = vDividerHorizontal;
    this.vDividerVertical = vDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorDialogForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorDialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false sizes the root for the parent's layout params without attaching
    // it, so the inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.person_selector_dialog_forward, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorDialogForwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For a root lacking et_leave_message, both button lookups pass, and the break leaves id at
    // R.id.et_leave_message, which the exception then names.
    missingId: {
      id = R.id.btn_negative;
      // Lookups run in field-name order. When several views are absent, only the earliest in this
      // sequence is reported.
      MaterialButton btnNegative = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_leave_message;
      // Cast requires the view at this id to be an IMEditText or a subclass. A different class
      // throws ClassCastException rather than the missing-view error.
      IMEditText etLeaveMessage = (IMEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLeaveMessage == null) {
        break missingId;
      }

      id = R.id.iv_detail_arrow;
      AppCompatImageView ivDetailArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDetailArrow == null) {
        break missingId;
      }

      id = R.id.rv_forward_friend;
      RecyclerView rvForwardFriend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForwardFriend == null) {
        break missingId;
      }

      id = R.id.tv_forward_message;
      IMTextView tvForwardMessage = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForwardMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_horizontal;
      // The dividers are typed as plain View, so any view class at these ids passes without a
      // cast.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast needs the layout's top-level
      // view to be a ConstraintLayout.
      return new PersonSelectorDialogForwardBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, etLeaveMessage, ivDetailArrow, rvForwardFriend, tvForwardMessage, tvTitle,
          vDividerHorizontal, vDividerVertical);
    }
    // getResourceName converts the stored id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
