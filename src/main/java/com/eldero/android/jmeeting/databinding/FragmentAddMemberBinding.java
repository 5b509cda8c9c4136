/*
 * Binds the add-member screen layout: a ConstraintLayout holding a member RecyclerView, a top bar
 * with a back image and title, and a button row with all-mute and invite buttons plus an invite
 * text view. Callers inflate or bind once and then use the public fields, and getRoot returns the
 * root to hand to a fragment or container. bind resolves all seven child views before
 * constructing, so an instance never holds a null field.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeButton;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

@SuppressWarnings("unused")
public final class FragmentAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FShapeButton btnAllMute;

  @NonNull
  public final FShapeButton btnInvite;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RecyclerView rvMembersList;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final FShapeTextView tvInvite;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private FragmentAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FShapeButton btnAllMute, @NonNull FShapeButton btnInvite,
      @NonNull LinearLayout llBtns, @NonNull RecyclerView rvMembersList,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv,
      @NonNull FShapeTextView tvInvite) {
    this.rootView = rootView;
    this.btnAllMute = btnAllMute;
    this.btnInvite = btnInvite;
    this.llBtns = llBtns;
    this.rvMembersList = rvMembersList;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without adding it. The addView below performs the attach, so the returned view is always the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: each null check breaks out with id still
    // set to the view that was not found, and construction is skipped.
    missingId: {
      id = R.id.btn_all_mute;
      // The cast assumes the view under btn_all_mute is an FShapeButton; a different widget type
      // there throws ClassCastException instead of the missing-view exception.
      FShapeButton btnAllMute = (FShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAllMute == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      FShapeButton btnInvite = (FShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rv_members_list;
      RecyclerView rvMembersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMembersList == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      FShapeTextView tvInvite = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      return new FragmentAddMemberBinding((ConstraintLayout) rootView, btnAllMute, btnInvite,
          llBtns, rvMembersList, topbarLeftIv, topbarTitleTv, tvInvite);
    }
    // Reached only by a break, after which id names the absent view. For example, it names ll_btns
    // when both buttons were found but the row was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
