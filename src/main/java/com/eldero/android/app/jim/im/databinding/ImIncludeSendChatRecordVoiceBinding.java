/*
 * Binds the views of the im_include_send_chat_record_voice layout, whose root is a
 * LinearLayoutCompat, to typed fields. inflate builds the layout, adds it to a parent if asked,
 * and passes it to bind. bind finds the image, the seek bar and the duration text by id, and
 * throws an exception naming the first id it can't find.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSendChatRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Same object as rootView; bind assigns it from the root without any lookup.
   */
  @NonNull
  public final LinearLayoutCompat llVoice;

  @NonNull
  public final SeekBar sbVoice;

  @NonNull
  public final MaterialTextView tvDuration;

  private ImIncludeSendChatRecordVoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivVoice, @NonNull LinearLayoutCompat llVoice,
      @NonNull SeekBar sbVoice, @NonNull MaterialTextView tvDuration) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.llVoice = llVoice;
    this.sbVoice = sbVoice;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeSendChatRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout parameters fit it. The view is
   * attached only through the explicit addView below.
   */
  @NonNull
  public static ImIncludeSendChatRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_send_chat_record_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat, or the cast at llVoice throws ClassCastException once
   * iv_voice has been found.
   */
  @NonNull
  public static ImIncludeSendChatRecordVoiceBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_voice;
      AppCompatImageView ivVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // This step can't fail as a lookup, so id is not changed.
      LinearLayoutCompat llVoice = (LinearLayoutCompat) rootView;

      id = R.id.sb_voice;
      SeekBar sbVoice = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVoice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MaterialTextView tvDuration = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ImIncludeSendChatRecordVoiceBinding((LinearLayoutCompat) rootView, ivVoice,
          llVoice, sbVoice, tvDuration);
    }
    // Example: a layout without sb_voice leaves id at R.id.sb_voice, and tv_duration is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
