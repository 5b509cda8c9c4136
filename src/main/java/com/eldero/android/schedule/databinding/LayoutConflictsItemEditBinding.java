/*
 * Binds the layout_conflicts_item_edit layout, rooted at a ConflictEditItemView, to seven
 * children: two plain touch views, an edit FrameLayout, a content LinearLayout and three text
 * views. inflate passes the root to bind, which looks the children up in a fixed order and builds
 * the binding only when all are present, so no field of an instance is null.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.schedule.R;
import com.eldero.android.schedule.widget.ConflictEditItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind; each field refers into the tree under the ConflictEditItemView
 * root.
 */
public final class LayoutConflictsItemEditBinding implements ViewBinding {
  private final ConflictEditItemView rootView;

  /**
   * Plain View, so bind accepts any view class under bottom_touch without casting.
   */
  public final View bottomTouch;

  public final FrameLayout editTouch;

  public final LinearLayout llFullContent;

  /**
   * Like bottomTouch, uncast and accepted as any View class.
   */
  public final View topTouch;

  public final TextView tvEndTime;

  public final TextView tvStartTime;

  public final TextView tvTitle;

  /**
   * Keeps the references unchecked; bind has already rejected a null for each.
   */
  private LayoutConflictsItemEditBinding(ConflictEditItemView rootView,
      View bottomTouch, FrameLayout editTouch,
      LinearLayout llFullContent, View topTouch, TextView tvEndTime,
      TextView tvStartTime, TextView tvTitle) {
    this.rootView = rootView;
    this.bottomTouch = bottomTouch;
    this.editTouch = editTouch;
    this.llFullContent = llFullContent;
    this.topTouch = topTouch;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConflictEditItemView getRoot() {
    return rootView;
  }

  public static LayoutConflictsItemEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutConflictsItemEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The returned view is the ConflictEditItemView root, because attachToRoot is false; the
    // optional attach is done below.
    View root = inflater.inflate(R.layout.layout_conflicts_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutConflictsItemEditBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out with id holding that child's id; the order below decides which id
    // is reported when several are absent, e.g. bottom_touch before edit_touch.
    missingId: {
      id = R.id.bottom_touch;
      View bottomTouch = ViewBindings.findChildViewById(rootView, id);
      if (bottomTouch == null) {
        break missingId;
      }

      id = R.id.edit_touch;
      // Typed lookups cast to the declared class; a view of another class under the id throws
      // ClassCastException, not the missing-view error.
      FrameLayout editTouch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTouch == null) {
        break missingId;
      }

      id = R.id.ll_full_content;
      LinearLayout llFullContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.top_touch;
      View topTouch = ViewBindings.findChildViewById(rootView, id);
      if (topTouch == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast to ConflictEditItemView
      // last.
      return new LayoutConflictsItemEditBinding((ConflictEditItemView) rootView, bottomTouch,
          editTouch, llFullContent, topTouch, tvEndTime, tvStartTime, tvTitle);
    }
    // Names the first missing child in lookup order through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
