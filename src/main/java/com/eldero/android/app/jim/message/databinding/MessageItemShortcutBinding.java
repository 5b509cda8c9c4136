/*
 * Binds a layout whose ConstraintLayout root contains a single RecyclerView. inflate creates the
 * tree from the layout resource and passes it to bind. bind finds the list by id and wraps it, or
 * throws with that id's resource name.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvShortcut;

  private MessageItemShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvShortcut) {
    this.rootView = rootView;
    this.rvShortcut = rvShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it afterwards and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.message_item_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemShortcutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // There is a single lookup, so a failure always names rv_shortcut; the cast throws
    // ClassCastException if a view with that id is not a RecyclerView.
    missingId: {
      id = R.id.rv_shortcut;
      RecyclerView rvShortcut = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShortcut == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MessageItemShortcutBinding((ConstraintLayout) rootView, rvShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
