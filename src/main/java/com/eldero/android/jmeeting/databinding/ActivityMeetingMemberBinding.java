/*
 * Binds the meeting-member layout to typed view references. inflate loads the layout and always
 * finishes in bind; bind can also be called directly on a tree the caller inflated. bind looks up
 * four required children by resource ID and stores them, with the LinearLayout root, in an
 * immutable holder, or throws naming the first child it cannot find.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jmeeting.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a tree with any other root
   * type fails with a ClassCastException before a binding exists.
   */
  private final LinearLayout rootView;

  public final RecyclerView rvMember;

  public final RelativeLayout topToolbar;

  public final ImageView topbarLeftIv;

  public final TextView topbarTitleTv;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked as non-null there.
   */
  private ActivityMeetingMemberBinding(LinearLayout rootView,
      RecyclerView rvMember, RelativeLayout topToolbar,
      ImageView topbarLeftIv, TextView topbarTitleTv) {
    this.rootView = rootView;
    this.rvMember = rvMember;
    this.topToolbar = topToolbar;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMeetingMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMeetingMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. Attachment happens on the next
    // lines, so attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_meeting_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMeetingMemberBinding bind(View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first missing child's
    // ID. For example, if top_toolbar is absent, id stays R.id.top_toolbar, and that resource's
    // name goes into the message below.
    missingId: {
      id = R.id.rv_member;
      RecyclerView rvMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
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

      return new ActivityMeetingMemberBinding((LinearLayout) rootView, rvMember, topToolbar,
          topbarLeftIv, topbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
