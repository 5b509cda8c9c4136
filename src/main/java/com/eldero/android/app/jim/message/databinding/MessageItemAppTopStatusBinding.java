/*
 * Binds the status area of the top toolbar: an organization group with its name text and arrow,
 * plus a separate connection-state text. inflate builds message_item_app_top_status and calls
 * bind, which resolves the four children in a fixed order under a ConstraintLayout root. bind
 * throws naming the first view that is missing. The binding only holds references, and nothing
 * here sets which part is visible.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.message.R;

import androidx.viewbinding.ViewBinding;

/**
 * 顶部栏 状态：当前机构（可下拉切换）或 WebSocket 连接状态，二者只显示其一
 */
public final class MessageItemAppTopStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrganizationArrow;

  /**
   * Looked up by its own id rather than reached through its children; the name text and arrow are
   * also found from the root, whichever parent holds them.
   */
  @NonNull
  public final LinearLayoutCompat llOrganization;

  @NonNull
  public final AppCompatTextView tvOrganizationName;

  /**
   * bind requires this view as well as the organization views, so a layout that lacks either part
   * cannot be bound.
   */
  @NonNull
  public final AppCompatTextView tvWsState;

  private MessageItemAppTopStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOrganizationArrow,
      @NonNull LinearLayoutCompat llOrganization, @NonNull AppCompatTextView tvOrganizationName,
      @NonNull AppCompatTextView tvWsState) {
    this.rootView = rootView;
    this.ivOrganizationArrow = ivOrganizationArrow;
    this.llOrganization = llOrganization;
    this.tvOrganizationName = tvOrganizationName;
    this.tvWsState = tvWsState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemAppTopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemAppTopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_app_top_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemAppTopStatusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view. For example, a
    // layout with no tv_ws_state fails only after the other three are found.
    int id;
    missingId: {
      id = R.id.iv_organization_arrow;
      AppCompatImageView ivOrganizationArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizationArrow == null) {
        break missingId;
      }

      id = R.id.ll_organization;
      LinearLayoutCompat llOrganization = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOrganization == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      AppCompatTextView tvOrganizationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_ws_state;
      AppCompatTextView tvWsState = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWsState == null) {
        break missingId;
      }

      return new MessageItemAppTopStatusBinding((ConstraintLayout) rootView, ivOrganizationArrow,
          llOrganization, tvOrganizationName, tvWsState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
