/*
 * Binds the variant internal-matter layout with a RelativeLayout root, built around a file type
 * icon, file name and tip text and a download control, with no web view. The inflate methods
 * produce the root and pass it to bind. bind resolves thirteen children by id in a fixed order,
 * then builds the binding, or throws naming the first id it could not find. Since every field is
 * final and set once, the binding always reflects the tree passed to bind.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityInternalMatterNoBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot. bind casts it to RelativeLayout only after every
   * child is found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadLl;

  /**
   * Unlike the other internal-matter binding, download_rl here is cast to RelativeLayout. Each
   * binding casts to the type its own layout declares.
   */
  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final TextView fileDown;

  @NonNull
  public final ImageView fileDownIv;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout llCustomBtns;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final ImageView topCloseIv;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * A JmRoundTextView, looked up under its own id tv_file_down, separate from the TextView found
   * under file_down.
   */
  @NonNull
  public final JmRoundTextView tvFileDown;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTip;

  /**
   * Private, so only bind constructs it, and only with references that have passed their null
   * checks.
   */
  private ActivityInternalMatterNoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLl, @NonNull RelativeLayout downloadRl,
      @NonNull TextView fileDown, @NonNull ImageView fileDownIv, @NonNull ImageView ivFileType,
      @NonNull LinearLayout llCustomBtns, @NonNull JmStatusView statusView,
      @NonNull ImageView topCloseIv, @NonNull TextView topTitle, @NonNull JmTopBar topToolbar,
      @NonNull JmRoundTextView tvFileDown, @NonNull TextView tvFileName,
      @NonNull TextView tvFileTip) {
    this.rootView = rootView;
    this.downloadLl = downloadLl;
    this.downloadRl = downloadRl;
    this.fileDown = fileDown;
    this.fileDownIv = fileDownIv;
    this.ivFileType = ivFileType;
    this.llCustomBtns = llCustomBtns;
    this.statusView = statusView;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.tvFileDown = tvFileDown;
    this.tvFileName = tvFileName;
    this.tvFileTip = tvFileTip;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalMatterNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ attributes are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalMatterNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_internal_matter_no, parent, false);
    // A null parent with attachToParent true fails at addView. When attaching succeeds, the root
    // is added before bind, so a later bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalMatterNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup searches below rootView and casts to the declared type. A view of the wrong
      // class raises ClassCastException instead of the missing-view error.
      id = R.id.download_ll;
      LinearLayout downloadLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLl == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.file_down;
      TextView fileDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileDown == null) {
        break missingId;
      }

      id = R.id.file_down_iv;
      ImageView fileDownIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileDownIv == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_close_iv;
      ImageView topCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topCloseIv == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_file_down;
      JmRoundTextView tvFileDown = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileDown == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_tip;
      TextView tvFileTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileTip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast is performed last.
      return new ActivityInternalMatterNoBinding((RelativeLayout) rootView, downloadLl, downloadRl,
          fileDown, fileDownIv, ivFileType, llCustomBtns, statusView, topCloseIv, topTitle,
          topToolbar, tvFileDown, tvFileName, tvFileTip);
    }
    // id holds the first failed lookup. For example, if iv_file_type and tv_file_tip are both
    // missing, the message ends in ":id/iv_file_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
