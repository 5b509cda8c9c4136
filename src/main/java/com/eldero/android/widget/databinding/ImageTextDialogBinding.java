/*
 * Binds the image_text_dialog layout to typed fields: a LinearLayout root holding one EditText and
 * two TextViews found by id. Both inflate overloads end in bind, which looks up each child and
 * casts it, then builds the holder through the private constructor. A returned instance therefore
 * has all three views set. The single-argument inflate passes a null parent, so the root gets no
 * layout params from a parent.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class ImageTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  private ImageTextDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull TextView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it; the add happens below only on request, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.image_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order et_text, tv_cancel, tv_done, and only the first absent view is
      // reported: if tv_cancel is missing, id ends as R.id.tv_cancel and tv_done is never checked.
      id = R.id.et_text;
      EditText etText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ImageTextDialogBinding((LinearLayout) rootView, etText, tvCancel, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
