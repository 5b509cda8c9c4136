/*
 * Wraps the im_item_collapse_msg_detail layout. inflate builds the tree from that layout, and bind
 * looks up eight children under its ConstraintLayout root: one image view, five text views and two
 * plain views. bind stores them in final fields. The lookups run in a fixed order and stop at the
 * first missing id, so a layout lacking several ids reports only the earliest one. tvContent uses
 * IMTextView, while the other text fields use AppCompatTextView. Any cast throws
 * ClassCastException if the layout uses another class for that id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemCollapseMsgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final IMTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPlus;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * vDivider and vPlaceholder are typed as plain View, so bind stores them without a cast but
   * still requires them to be present.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPlaceholder;

  private ImItemCollapseMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull IMTextView tvContent,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPlus, @NonNull AppCompatTextView tvTime, @NonNull View vDivider,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvPlus = tvPlus;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemCollapseMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemCollapseMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added to parent by hand, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.im_item_collapse_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemCollapseMsgDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // Every lookup writes its id into id before the null check. The only way to leave this block
    // without returning is a break, so id then holds exactly the id that failed.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      AppCompatTextView tvPlus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast is needed for a plain View, but a missing v_divider still breaks out with its id.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight children are found. A
      // wrong root type therefore shows up as ClassCastException only once every lookup has
      // succeeded.
      return new ImItemCollapseMsgDetailBinding((ConstraintLayout) rootView, ivAvatar, tvContent,
          tvCount, tvName, tvPlus, tvTime, vDivider, vPlaceholder);
    }
    // For example, if iv_avatar through tv_time are found but v_divider is absent, id holds
    // R.id.v_divider. The message then ends with the full resource name of v_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
