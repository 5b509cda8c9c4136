/*
 * Wraps the im_include_receive_chat_record_voice layout: a voice icon, a round read-status image,
 * a seek bar and a duration label, all under a LinearLayoutCompat root. Both inflate overloads
 * hand the new view to bind, which resolves the children in a fixed order. On the first child it
 * cannot find, bind throws a NullPointerException carrying that id's resource name.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.imageview.JmRoundImageView;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeReceiveChatRecordVoiceBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivVoice;

  public final JmRoundImageView ivVoiceReadStatus;

  /**
   * The same object as the root view, so it is also what getRoot() returns.
   */
  public final LinearLayoutCompat llVoice;

  public final SeekBar sbVoice;

  public final MaterialTextView tvDuration;

  private ImIncludeReceiveChatRecordVoiceBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivVoice, JmRoundImageView ivVoiceReadStatus,
      LinearLayoutCompat llVoice, SeekBar sbVoice,
      MaterialTextView tvDuration) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.ivVoiceReadStatus = ivVoiceReadStatus;
    this.llVoice = llVoice;
    this.sbVoice = sbVoice;
    this.tvDuration = tvDuration;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ImIncludeReceiveChatRecordVoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent by hand only when asked. Either
   * way the root itself is bound, and parent must be non-null if attachToParent is true.
   */
  public static ImIncludeReceiveChatRecordVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_receive_chat_record_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeReceiveChatRecordVoiceBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks here with id set to that child's id. The lines after the block only
    // build the error.
    missingId: {
      id = R.id.iv_voice;
      AppCompatImageView ivVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_read_status;
      JmRoundImageView ivVoiceReadStatus = (JmRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceReadStatus == null) {
        break missingId;
      }

      // Needs no lookup because the root is the voice row itself. It does not change id, so a
      // later failure still reports the id that actually failed.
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

      return new ImIncludeReceiveChatRecordVoiceBinding((LinearLayoutCompat) rootView, ivVoice,
          ivVoiceReadStatus, llVoice, sbVoice, tvDuration);
    }
    // getResourceName turns the numeric id into its resource name for the message. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
