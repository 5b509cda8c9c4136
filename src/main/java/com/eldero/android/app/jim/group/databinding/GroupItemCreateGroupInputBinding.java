/*
 * Wraps an inflated row layout that holds a title text view and a content edit field, and keeps
 * typed references to its views. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by ID, then either builds the holder, whose fields are
 * all final, or throws.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.app.jim.group.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

public final class GroupItemCreateGroupInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it.
   */
  public final ConstraintLayout clItemConversationSettingEntrance;

  public final JmEditText etContent;

  public final AppCompatTextView tvTitle;

  private GroupItemCreateGroupInputBinding(ConstraintLayout rootView,
      ConstraintLayout clItemConversationSettingEntrance, JmEditText etContent,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clItemConversationSettingEntrance = clItemConversationSettingEntrance;
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GroupItemCreateGroupInputBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static GroupItemCreateGroupInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching is
    // always false here and is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_item_create_group_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemCreateGroupInputBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of
      // taking the missing-ID path.
      final ConstraintLayout clItemConversationSettingEntrance = (ConstraintLayout) rootView;

      id = R.id.et_content;
      JmEditText etContent = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GroupItemCreateGroupInputBinding((ConstraintLayout) rootView,
          clItemConversationSettingEntrance, etContent, tvTitle);
    }
    // This is reached only through a break, so id still holds the ID that failed. getResourceName
    // turns that ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
