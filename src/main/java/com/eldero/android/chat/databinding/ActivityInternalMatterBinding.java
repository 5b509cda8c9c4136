/*
 * Binds the internal-matter screen, whose RelativeLayout root holds a SystemWebView, a progress
 * bar, a state layout, a status view, a top bar with title and close icon, and download and edit
 * rows. inflate loads the layout and hands the root to bind. bind finds all fifteen children by id
 * in a fixed order and constructs the binding only if every one is present, otherwise throwing
 * with the first absent id. All references are final, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.platform.statelayout.StateLayout;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

import org.apache.cordova.engine.SystemWebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityInternalMatterBinding implements ViewBinding {
  /**
   * Private layout root, returned by getRoot. bind casts it to RelativeLayout only after all
   * lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadLl;

  /**
   * Typed as LinearLayout, so bind throws ClassCastException if the layout gives download_rl any
   * other class.
   */
  @NonNull
  public final LinearLayout downloadRl;

  @NonNull
  public final LinearLayout editLl;

  @NonNull
  public final TextView fileDown;

  @NonNull
  public final ImageView fileDownIv;

  @NonNull
  public final TextView fileEdit;

  @NonNull
  public final ImageView fileEditIv;

  @NonNull
  public final LinearLayout llCustomBtns;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StateLayout slState;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final ImageView topCloseIv;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * The Cordova SystemWebView from the layout, cast directly. A plain WebView under this id would
   * fail the cast.
   */
  @NonNull
  public final SystemWebView webview;

  /**
   * Reachable only from bind, after each argument has been checked for null. It performs no
   * further checks itself.
   */
  private ActivityInternalMatterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLl, @NonNull LinearLayout downloadRl,
      @NonNull LinearLayout editLl, @NonNull TextView fileDown, @NonNull ImageView fileDownIv,
      @NonNull TextView fileEdit, @NonNull ImageView fileEditIv, @NonNull LinearLayout llCustomBtns,
      @NonNull ProgressBar progressBar, @NonNull StateLayout slState,
      @NonNull JmStatusView statusView, @NonNull ImageView topCloseIv, @NonNull TextView topTitle,
      @NonNull JmTopBar topToolbar, @NonNull SystemWebView webview) {
    this.rootView = rootView;
    this.downloadLl = downloadLl;
    this.downloadRl = downloadRl;
    this.editLl = editLl;
    this.fileDown = fileDown;
    this.fileDownIv = fileDownIv;
    this.fileEdit = fileEdit;
    this.fileEditIv = fileEditIv;
    this.llCustomBtns = llCustomBtns;
    this.progressBar = progressBar;
    this.slState = slState;
    this.statusView = statusView;
    this.topCloseIv = topCloseIv;
    this.topTitle = topTitle;
    this.topToolbar = topToolbar;
    this.webview = webview;
  }

  /**
   * Returns the RelativeLayout type rather than ViewBinding's plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes are not resolved, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, because with true it returns the parent
    // and bind would search from the wrong root. A given parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_internal_matter, parent, false);
    // A true flag with a null parent fails here. The root is attached before bind runs, so it
    // stays attached even if binding then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalMatterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If both edit_ll and webview
      // are missing, only edit_ll is reported. Each search covers rootView's descendants, not
      // rootView itself.
      id = R.id.download_ll;
      LinearLayout downloadLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLl == null) {
        break missingId;
      }

      id = R.id.download_rl;
      LinearLayout downloadRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      LinearLayout editLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLl == null) {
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

      id = R.id.file_edit;
      TextView fileEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileEdit == null) {
        break missingId;
      }

      id = R.id.file_edit_iv;
      ImageView fileEditIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileEditIv == null) {
        break missingId;
      }

      id = R.id.ll_custom_btns;
      LinearLayout llCustomBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCustomBtns == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sl_state;
      StateLayout slState = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (slState == null) {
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

      id = R.id.webview;
      SystemWebView webview = (SystemWebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups returned non-null. The root cast is the last step
      // that can fail.
      return new ActivityInternalMatterBinding((RelativeLayout) rootView, downloadLl, downloadRl,
          editLl, fileDown, fileDownIv, fileEdit, fileEditIv, llCustomBtns, progressBar, slState,
          statusView, topCloseIv, topTitle, topToolbar, webview);
    }
    // Only a break leads here. getResourceName yields package:type/entry, so an absent
    // progress_bar gives a message ending ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
