/*
 * Binds the eleven named children of the adapter_meeting_members_item layout to public final
 * fields, giving callers typed access to its divider, image views and text views. inflate builds
 * the view hierarchy and passes its root to bind. bind can also be called directly on a view that
 * was inflated another way. Lookups run in a fixed order and stop at the first missing ID, so a
 * holder is returned only when every child exists, and none of its references change after
 * construction.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

public final class AdapterMeetingMembersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView ivAudioOpen;

  @NonNull
  public final ImageView ivMemberAvator;

  @NonNull
  public final ImageView ivSettingMore;

  /**
   * Five children (tvAnchor, tvMainWindow, tvMemberInitials, tvRecall, tvState) are typed as
   * FShapeTextView. bind casts them to that type, so the layout must declare those IDs on
   * FShapeTextView instances, or a ClassCastException follows.
   */
  @NonNull
  public final FShapeTextView tvAnchor;

  @NonNull
  public final FShapeTextView tvMainWindow;

  @NonNull
  public final FShapeTextView tvMemberInitials;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMembersNum;

  @NonNull
  public final FShapeTextView tvRecall;

  @NonNull
  public final FShapeTextView tvState;

  /**
   * Private, so instances come only from bind, which has already checked that no child is null.
   */
  private AdapterMeetingMembersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull ImageView ivAudioOpen, @NonNull ImageView ivMemberAvator,
      @NonNull ImageView ivSettingMore, @NonNull FShapeTextView tvAnchor,
      @NonNull FShapeTextView tvMainWindow, @NonNull FShapeTextView tvMemberInitials,
      @NonNull TextView tvMemberName, @NonNull TextView tvMembersNum,
      @NonNull FShapeTextView tvRecall, @NonNull FShapeTextView tvState) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.ivAudioOpen = ivAudioOpen;
    this.ivMemberAvator = ivMemberAvator;
    this.ivSettingMore = ivSettingMore;
    this.tvAnchor = tvAnchor;
    this.tvMainWindow = tvMainWindow;
    this.tvMemberInitials = tvMemberInitials;
    this.tvMemberName = tvMemberName;
    this.tvMembersNum = tvMembersNum;
    this.tvRecall = tvRecall;
    this.tvState = tvState;
  }

  /**
   * Returns the same ConstraintLayout instance on every call; this is the view a caller adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's own layout attributes are therefore not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static AdapterMeetingMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeetingMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, attachment happens through
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_meeting_members_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeetingMembersItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // id is declared outside the labeled block so the code after it still knows which lookup broke
    // out.
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.iv_audio_open;
      ImageView ivAudioOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioOpen == null) {
        break missingId;
      }

      id = R.id.iv_member_avator;
      ImageView ivMemberAvator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvator == null) {
        break missingId;
      }

      id = R.id.iv_setting_more;
      ImageView ivSettingMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettingMore == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      FShapeTextView tvAnchor = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_main_window;
      FShapeTextView tvMainWindow = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainWindow == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInitials == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_members_num;
      TextView tvMembersNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      FShapeTextView tvRecall = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_state;
      FShapeTextView tvState = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned non-null views. rootView must be a
      // ConstraintLayout for this cast to succeed.
      return new AdapterMeetingMembersItemBinding((ConstraintLayout) rootView, firstDivider,
          ivAudioOpen, ivMemberAvator, ivSettingMore, tvAnchor, tvMainWindow, tvMemberInitials,
          tvMemberName, tvMembersNum, tvRecall, tvState);
    }
    // id still holds the failing lookup's ID. For example, if both tv_recall and tv_state are
    // absent, only tv_recall is named, because it is checked first and tv_state is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown instead of being returned as null, so callers never receive a partly
    // bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
