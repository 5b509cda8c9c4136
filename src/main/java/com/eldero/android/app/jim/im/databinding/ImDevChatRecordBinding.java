/*
 * Binds a layout that holds a single AppCompatTextView, tv_chat_record, under a ConstraintLayout
 * root. inflate builds the layout and calls bind. bind either returns the binding or throws
 * NullPointerException naming tv_chat_record when that view is absent.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImDevChatRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChatRecord;

  private ImDevChatRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChatRecord) {
    this.rootView = rootView;
    this.tvChatRecord = tvChatRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImDevChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImDevChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. Attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.im_dev_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImDevChatRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_chat_record;
      // This is the only lookup, so a failure here is the only way bind reaches the throw below.
      AppCompatTextView tvChatRecord = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatRecord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ImDevChatRecordBinding((ConstraintLayout) rootView, tvChatRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
