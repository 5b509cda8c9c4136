/*
 * Wraps the item_recent_contact layout, a RelativeLayout root with a divider View and a TextView.
 * The inflate overloads end in bind, which requires divider_view and recent_tv, in that order, and
 * throws naming the first id it cannot find, so a returned instance never holds a null field.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRecentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any view type under divider_view without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView recentTv;

  private ItemRecentContactBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull TextView recentTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recentTv = recentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the new root; attaching to parent happens next,
    // and parent must be non-null then.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recent_tv;
      TextView recentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      return new ItemRecentContactBinding((RelativeLayout) rootView, dividerView, recentTv);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // names the view, for example recent_tv when the divider was found but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
