/*
 * Gives typed access to a shortcut item whose root is a LinearLayoutCompat holding a badge, an
 * icon, a label and a divider. inflate builds the view tree from the layout resource and hands it
 * to bind. bind resolves the four children by id in a fixed order and throws on the first one that
 * is absent. No nested bindings are built here, and llShortcut is the root itself.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.message.R;
import com.eldero.android.app.jim.widgets.badgeview.BadgeView;

import androidx.viewbinding.ViewBinding;

public final class MessageItemListShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BadgeView bvUnreadNum;

  @NonNull
  public final AppCompatImageView ivShortcut;

  @NonNull
  public final LinearLayoutCompat llShortcut;

  @NonNull
  public final AppCompatTextView tvShortcut;

  /**
   * Typed only as View, so no cast is applied and a view of any class with this id is accepted.
   */
  @NonNull
  public final View vDivider;

  private MessageItemListShortcutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BadgeView bvUnreadNum, @NonNull AppCompatImageView ivShortcut,
      @NonNull LinearLayoutCompat llShortcut, @NonNull AppCompatTextView tvShortcut,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.bvUnreadNum = bvUnreadNum;
    this.ivShortcut = ivShortcut;
    this.llShortcut = llShortcut;
    this.tvShortcut = tvShortcut;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemListShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so layout params can be derived from it, but it is not attached yet.
   * addView runs only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MessageItemListShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_list_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemListShortcutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order bv_unread_num, iv_shortcut, tv_shortcut, v_divider. Only the first
    // missing one is reported, so fixing it can reveal the next.
    missingId: {
      id = R.id.bv_unread_num;
      BadgeView bvUnreadNum = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (bvUnreadNum == null) {
        break missingId;
      }

      id = R.id.iv_shortcut;
      AppCompatImageView ivShortcut = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no id check and is the same view
      // as rootView.
      LinearLayoutCompat llShortcut = (LinearLayoutCompat) rootView;

      id = R.id.tv_shortcut;
      AppCompatTextView tvShortcut = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new MessageItemListShortcutBinding((LinearLayoutCompat) rootView, bvUnreadNum,
          ivShortcut, llShortcut, tvShortcut, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
