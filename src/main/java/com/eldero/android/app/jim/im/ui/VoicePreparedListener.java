/*
 * Once a MediaPlayer is prepared, forwards that player with the voice File captured at
 * construction to ChatMsgActivity.onVoiceFilePrepared.
 */
package com.eldero.android.app.jim.im.ui;

import android.media.MediaPlayer;

import java.io.File;

public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
  public final File file;

  public final ChatMsgActivity activity;

  public VoicePreparedListener(ChatMsgActivity activity, File file) {
    this.file = file;
    this.activity = activity;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    this.activity.onVoiceFilePrepared(this.file, player);
  }
}
