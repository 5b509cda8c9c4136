/*
 * Binds the views of the snack bar notice layout. inflate builds the view tree from the layout
 * resource. bind looks up three included child views by ID, wraps each in its own binding, and
 * keeps them with the LinearLayout root in an immutable holder. Callers reach the nested bindings
 * through the public fields and the root through getRoot.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemSnackBarNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageItemLiveNoticeBinding includeLiveNotice;

  @NonNull
  public final MessageItemMeetingNoticeBinding includeMeetingNotice;

  @NonNull
  public final MessageItemNetworkNoticeBinding includeNetworkNotice;

  private MessageItemSnackBarNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MessageItemLiveNoticeBinding includeLiveNotice,
      @NonNull MessageItemMeetingNoticeBinding includeMeetingNotice,
      @NonNull MessageItemNetworkNoticeBinding includeNetworkNotice) {
    this.rootView = rootView;
    this.includeLiveNotice = includeLiveNotice;
    this.includeMeetingNotice = includeMeetingNotice;
    this.includeNetworkNotice = includeNetworkNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemSnackBarNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemSnackBarNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. Attaching is done below
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_item_snack_bar_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemSnackBarNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the first
    // missing view. The views are checked in the order live, meeting, network.
    missingId: {
      id = R.id.include_live_notice;
      View includeLiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (includeLiveNotice == null) {
        break missingId;
      }
      MessageItemLiveNoticeBinding binding_includeLiveNotice = MessageItemLiveNoticeBinding.bind(includeLiveNotice);

      id = R.id.include_meeting_notice;
      View includeMeetingNotice = ViewBindings.findChildViewById(rootView, id);
      if (includeMeetingNotice == null) {
        break missingId;
      }
      MessageItemMeetingNoticeBinding binding_includeMeetingNotice = MessageItemMeetingNoticeBinding.bind(includeMeetingNotice);

      id = R.id.include_network_notice;
      View includeNetworkNotice = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworkNotice == null) {
        break missingId;
      }
      MessageItemNetworkNoticeBinding binding_includeNetworkNotice = MessageItemNetworkNoticeBinding.bind(includeNetworkNotice);

      // The root must be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new MessageItemSnackBarNoticeBinding((LinearLayout) rootView, binding_includeLiveNotice,
          binding_includeMeetingNotice, binding_includeNetworkNotice);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing meeting
    // notice reports the include_meeting_notice name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
