/*
 * Binds the voice-recorder dialog layout, giving direct access to its chronometer, its label and
 * its root LinearLayout. inflate creates the view tree and hands it to bind, which finds the two
 * children and throws if either is missing.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImDialogRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView idRecorderDialogLabel;

  /**
   * The same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout llRecorder;

  private ImDialogRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull TextView idRecorderDialogLabel,
      @NonNull LinearLayout llRecorder) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.idRecorderDialogLabel = idRecorderDialogLabel;
    this.llRecorder = llRecorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDialogRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDialogRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and only then must
    // parent be non-null.
    View root = inflater.inflate(R.layout.im_dialog_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDialogRecorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Only the chronometer and the label are searched, so a break reports whichever of those two
    // was tried last.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_label;
      TextView idRecorderDialogLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogLabel == null) {
        break missingId;
      }

      // The root itself is reused rather than found by id, so id is untouched here. A root that is
      // not a LinearLayout fails with ClassCastException instead of the missing-view exception.
      LinearLayout llRecorder = (LinearLayout) rootView;

      return new ImDialogRecorderBinding((LinearLayout) rootView, chronometer,
          idRecorderDialogLabel, llRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
