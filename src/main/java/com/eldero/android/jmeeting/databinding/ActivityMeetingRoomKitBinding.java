/*
 * Binds the meeting-room layout to typed references for twenty-seven child views plus its
 * ConstraintLayout root. inflate loads the layout and passes the tree to bind. bind looks up each
 * child by resource ID in a fixed order and casts it to its field's type. Only when every lookup
 * succeeds does it hand them all to the private constructor, so a caller gets a complete binding
 * or an exception naming the first missing ID. The fields are public and final, and the binding
 * holds references only, with no other state.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingRoomKitBinding implements ViewBinding {
  /**
   * Same object as the public root field; bind casts the incoming view to ConstraintLayout for
   * both. A tree whose root is any other type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView audienceRow;

  public final FrameLayout flAddFragment;

  public final FrameLayout flSpeaking;

  /**
   * Typed as a ConstraintLayout Group, which applies visibility changes to the views it
   * references. Toggling it affects those views together rather than a single widget.
   */
  public final Group groupSubtitle;

  public final ImageView ivAnwserMode;

  public final ImageView ivMinimizeWindows;

  public final ImageView ivScreenRotation;

  public final ImageView ivSwitchCamera;

  public final LinearLayout llReconnecting;

  public final LinearLayout llTipShareScreen;

  public final ConstraintLayout roomTopbar;

  /**
   * Not looked up by ID: it is the root view itself, so it and getRoot return the same instance.
   */
  public final ConstraintLayout root;

  public final RecyclerView speakerView;

  public final Group tabsGroup;

  public final TextView tvCamera;

  /**
   * Typed as the project's FShapeTextView, so the view at tv_exit must be that class or a
   * subclass, or the cast in bind throws.
   */
  public final FShapeTextView tvExit;

  /**
   * Declared as plain View, and its lookup has no cast, so any view type at this ID is accepted.
   */
  public final View tvMeetingDivider;

  public final TextView tvMeetingNum;

  public final TextView tvMeetingTime;

  /**
   * Typed as FrameLayout despite its prefix, so the layout must place a FrameLayout or subclass at
   * tv_meeting_tips.
   */
  public final FrameLayout tvMeetingTips;

  public final TextView tvMeetingTitle;

  public final TextView tvMember;

  public final TextView tvMore;

  public final TextView tvMute;

  public final TextView tvRecording;

  public final TextView tvShareScreen;

  public final TextView tvSomeoneIsSpeaking;

  public final TextView tvTipShareScreen;

  /**
   * Private, so instances come only from bind, after all lookups succeeded. It only copies
   * references; it inflates, checks and changes nothing.
   */
  private ActivityMeetingRoomKitBinding(ConstraintLayout rootView,
      RecyclerView audienceRow, FrameLayout flAddFragment,
      FrameLayout flSpeaking, Group groupSubtitle,
      ImageView ivAnwserMode, ImageView ivMinimizeWindows,
      ImageView ivScreenRotation, ImageView ivSwitchCamera,
      LinearLayout llReconnecting, LinearLayout llTipShareScreen,
      ConstraintLayout roomTopbar, ConstraintLayout root,
      RecyclerView speakerView, Group tabsGroup, TextView tvCamera,
      FShapeTextView tvExit, View tvMeetingDivider,
      TextView tvMeetingNum, TextView tvMeetingTime,
      FrameLayout tvMeetingTips, TextView tvMeetingTitle,
      TextView tvMember, TextView tvMore, TextView tvMute,
      TextView tvRecording, TextView tvShareScreen,
      TextView tvSomeoneIsSpeaking, TextView tvTipShareScreen) {
    this.rootView = rootView;
    this.audienceRow = audienceRow;
    this.flAddFragment = flAddFragment;
    this.flSpeaking = flSpeaking;
    this.groupSubtitle = groupSubtitle;
    this.ivAnwserMode = ivAnwserMode;
    this.ivMinimizeWindows = ivMinimizeWindows;
    this.ivScreenRotation = ivScreenRotation;
    this.ivSwitchCamera = ivSwitchCamera;
    this.llReconnecting = llReconnecting;
    this.llTipShareScreen = llTipShareScreen;
    this.roomTopbar = roomTopbar;
    this.root = root;
    this.speakerView = speakerView;
    this.tabsGroup = tabsGroup;
    this.tvCamera = tvCamera;
    this.tvExit = tvExit;
    this.tvMeetingDivider = tvMeetingDivider;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTips = tvMeetingTips;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMember = tvMember;
    this.tvMore = tvMore;
    this.tvMute = tvMute;
    this.tvRecording = tvRecording;
    this.tvShareScreen = tvShareScreen;
    this.tvSomeoneIsSpeaking = tvSomeoneIsSpeaking;
    this.tvTipShareScreen = tvTipShareScreen;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMeetingRoomKitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   * With false, parent is only handed to the inflater.
   */
  public static ActivityMeetingRoomKitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view itself. The explicit
    // addView below is the only attachment, which keeps a view from being added twice.
    View root = inflater.inflate(R.layout.activity_meeting_room_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one from inflate. Fails on the first child
   * that is absent or whose type does not match its cast.
   */
  public static ActivityMeetingRoomKitBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code. Since id is
    // updated before each search, it always names the lookup that failed. For example, if
    // fl_speaking is missing, the first two lookups pass, id stays R.id.fl_speaking, and its
    // resource name ends the message.
    missingId: {
      id = R.id.audience_row;
      RecyclerView audienceRow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (audienceRow == null) {
        break missingId;
      }

      id = R.id.fl_add_fragment;
      FrameLayout flAddFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAddFragment == null) {
        break missingId;
      }

      id = R.id.fl_speaking;
      FrameLayout flSpeaking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSpeaking == null) {
        break missingId;
      }

      id = R.id.group_subtitle;
      Group groupSubtitle = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_anwser_mode;
      ImageView ivAnwserMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnwserMode == null) {
        break missingId;
      }

      id = R.id.iv_minimize_windows;
      ImageView ivMinimizeWindows = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeWindows == null) {
        break missingId;
      }

      id = R.id.iv_screen_rotation;
      ImageView ivScreenRotation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotation == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_reconnecting;
      LinearLayout llReconnecting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReconnecting == null) {
        break missingId;
      }

      id = R.id.ll_tip_share_screen;
      LinearLayout llTipShareScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTipShareScreen == null) {
        break missingId;
      }

      id = R.id.room_topbar;
      ConstraintLayout roomTopbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomTopbar == null) {
        break missingId;
      }

      // Cast directly, with no ID search and no null check, because this is the root passed in. It
      // sits mid-sequence, but id is not changed here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.speaker_view;
      RecyclerView speakerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (speakerView == null) {
        break missingId;
      }

      id = R.id.tabs_group;
      Group tabsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tabsGroup == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      FShapeTextView tvExit = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_meeting_divider;
      // No cast here, matching the View-typed field.
      View tvMeetingDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDivider == null) {
        break missingId;
      }

      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_tips;
      FrameLayout tvMeetingTips = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTips == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_share_screen;
      TextView tvShareScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareScreen == null) {
        break missingId;
      }

      id = R.id.tv_someone_is_speaking;
      TextView tvSomeoneIsSpeaking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSomeoneIsSpeaking == null) {
        break missingId;
      }

      id = R.id.tv_tip_share_screen;
      TextView tvTipShareScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipShareScreen == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null. The root is cast again for
      // rootView, so rootView and root refer to the same object.
      return new ActivityMeetingRoomKitBinding((ConstraintLayout) rootView, audienceRow,
          flAddFragment, flSpeaking, groupSubtitle, ivAnwserMode, ivMinimizeWindows,
          ivScreenRotation, ivSwitchCamera, llReconnecting, llTipShareScreen, roomTopbar, root,
          speakerView, tabsGroup, tvCamera, tvExit, tvMeetingDivider, tvMeetingNum, tvMeetingTime,
          tvMeetingTips, tvMeetingTitle, tvMember, tvMore, tvMute, tvRecording, tvShareScreen,
          tvSomeoneIsSpeaking, tvTipShareScreen);
    }
    // Converts the numeric ID left in id into its full resource name, so the message identifies
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
