/*
 * Gives typed access to the im_item_system_chat_record_collapse layout, whose root is a
 * LinearLayoutCompat. The holder covers two divider views, a time include, a round constraint
 * container, the llAddOne layout, the rvCollapse list, two text views and vFlicker. Callers either
 * use one of the inflate overloads, which inflate the layout and delegate to bind, or call bind on
 * an existing view. bind checks nine ids in a fixed order, casts each found view to its field
 * type, and wraps the time include in its own binding. The holder is built only when every lookup
 * succeeds, and the final fields keep it tied to that one view tree.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImItemSystemChatRecordCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View horizontalDividerBottom;

  @NonNull
  public final View horizontalDividerTop;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final JmRoundConstraintLayout jmRoundClCollapse;

  @NonNull
  public final LinearLayoutCompat llAddOne;

  @NonNull
  public final RecyclerView rvCollapse;

  @NonNull
  public final IMTextView tvContent;

  @NonNull
  public final MaterialTextView tvMore;

  @NonNull
  public final View vFlicker;

  private ImItemSystemChatRecordCollapseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View horizontalDividerBottom, @NonNull View horizontalDividerTop,
      @NonNull ImIncludeChatRecordTimeBinding includeTime,
      @NonNull JmRoundConstraintLayout jmRoundClCollapse, @NonNull LinearLayoutCompat llAddOne,
      @NonNull RecyclerView rvCollapse, @NonNull IMTextView tvContent, @NonNull MaterialTextView tvMore,
      @NonNull View vFlicker) {
    this.rootView = rootView;
    this.horizontalDividerBottom = horizontalDividerBottom;
    this.horizontalDividerTop = horizontalDividerTop;
    this.includeTime = includeTime;
    this.jmRoundClCollapse = jmRoundClCollapse;
    this.llAddOne = llAddOne;
    this.rvCollapse = rvCollapse;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
    this.vFlicker = vFlicker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemSystemChatRecordCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSystemChatRecordCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout parameters. The row is added
    // separately, and once, when attachToParent is true.
    View root = inflater.inflate(R.layout.im_item_system_chat_record_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSystemChatRecordCollapseBinding bind(@NonNull View rootView) {
    // Before each search the id being looked for is stored here, so a break always leaves the
    // first missing view's id. For example, if both dividers, the time include and the collapse
    // container are found but ll_add_one is not, the message names ll_add_one and the later
    // lookups never run.
    int id;
    missingId: {
      id = R.id.horizontal_divider_bottom;
      View horizontalDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDividerBottom == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_top;
      View horizontalDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDividerTop == null) {
        break missingId;
      }

      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      // The include's root is wrapped in the shared chat-record time binding, so includeTime
      // exposes that layout's views in typed form.
      ImIncludeChatRecordTimeBinding binding_includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.jm_round_cl_collapse;
      // The found view is cast to JmRoundConstraintLayout. The null check follows the cast, so a
      // wrong view type throws ClassCastException here instead of the missing-view error.
      JmRoundConstraintLayout jmRoundClCollapse = (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (jmRoundClCollapse == null) {
        break missingId;
      }

      id = R.id.ll_add_one;
      LinearLayoutCompat llAddOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llAddOne == null) {
        break missingId;
      }

      id = R.id.rv_collapse;
      // rvCollapse is cast to RecyclerView; setting its adapter and layout manager is left to the
      // code that uses this holder.
      RecyclerView rvCollapse = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent has a different type here than in the plain system row: IMTextView instead of
      // JmRoundTextView. Code that handles both rows cannot treat the two fields as one type.
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      // tvMore is a MaterialTextView, so the lookup by id must find a view of that class or the
      // cast fails.
      MaterialTextView tvMore = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.v_flicker;
      View vFlicker = ViewBindings.findChildViewById(rootView, id);
      if (vFlicker == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, and the root must be a
      // LinearLayoutCompat for the cast to succeed.
      return new ImItemSystemChatRecordCollapseBinding((LinearLayoutCompat) rootView,
          horizontalDividerBottom, horizontalDividerTop, binding_includeTime, jmRoundClCollapse,
          llAddOne, rvCollapse, tvContent, tvMore, vFlicker);
    }
    // This is reached only through a break. The stored id becomes a resource name so the
    // NullPointerException identifies which of the nine views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
