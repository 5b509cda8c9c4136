/*
 * Binds the member-setting dialog layout to typed fields for its cancel, name, mute and see-ta
 * text views. bind walks the root's children for the four text ids in a fixed order and fails on
 * the first absent one. inflate only produces the root and hands it to bind.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

@SuppressWarnings("unused")
public final class DialogMemberSettingBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final FShapeLinearLayout llSheetBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvSetMute;

  @NonNull
  public final TextView tvSetSeeTa;

  private DialogMemberSettingBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull FShapeLinearLayout llSheetBg, @NonNull TextView tvCancel,
      @NonNull TextView tvMemberName, @NonNull TextView tvSetMute, @NonNull TextView tvSetSeeTa) {
    this.rootView = rootView;
    this.llSheetBg = llSheetBg;
    this.tvCancel = tvCancel;
    this.tvMemberName = tvMemberName;
    this.tvSetMute = tvSetMute;
    this.tvSetSeeTa = tvSetSeeTa;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_setting, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but attaching dereferences it, so callers passing
      // true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: llSheetBg is the root view itself, so llSheetBg and getRoot()
      // return the same object. A root that is not an FShapeLinearLayout raises ClassCastException
      // before any id check runs.
      FShapeLinearLayout llSheetBg = (FShapeLinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_set_mute;
      TextView tvSetMute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetMute == null) {
        break missingId;
      }

      id = R.id.tv_set_see_ta;
      TextView tvSetSeeTa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetSeeTa == null) {
        break missingId;
      }

      return new DialogMemberSettingBinding((FShapeLinearLayout) rootView, llSheetBg, tvCancel,
          tvMemberName, tvSetMute, tvSetSeeTa);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/tv_set_mute, so
    // the message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
