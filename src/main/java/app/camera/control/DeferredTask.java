/*
 * Defers one action until some executor runs this Runnable. The kind, fixed by whichever
 * constructor built the task, chooses between switching a Camera2Control's active state and
 * releasing a MediaCodec.
 */
package app.camera.control;

import android.media.MediaCodec;

import androidx.appcompat.widget.q1_2;
import androidx.camera.core.t_2;

import camera2.CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferredTask implements Runnable {
  // 0: applies the active state to a Camera2Control, 1: releases a MediaCodec
  public final int kind;
  public final Object target;
  public final boolean flag;

  public DeferredTask(Camera2Control camera2Control, boolean flag) {
    this.kind = 0;
    this.target = camera2Control;
    this.flag = flag;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int kind = this.kind;
    boolean flag = this.flag;
    Object target = this.target;
    switch (kind) {
      case 0:
        Camera2Control camera2Control = (Camera2Control) target;
        // When the state already equals flag nothing happens, so posting the same state twice has
        // no effect the second time.
        if (camera2Control.active != flag) {
          camera2Control.active = flag;
          if (flag) {
            // Becoming active flushes an update that setCompleter left pending, then clears the
            // flag so the same update is not submitted twice.
            if (camera2Control.updatePending) {
              CameraControlImpl cameraControl = camera2Control.cameraControl;
              q1_2 task = new q1_2(1, cameraControl);
              cameraControl.executor.execute(task);
              camera2Control.updatePending = false;
              break;
            }
          } else {
            // Becoming inactive fails the waiting future and clears the field, so a later
            // setCompleter will not fail it a second time.
            CallbackToFutureAdapter.Completer<Void> completer = camera2Control.completer;
            if (completer != null) {
              completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
              camera2Control.completer = null;
              break;
            }
          }
        }
        break;
      default:
        MediaCodec mediaCodec = (MediaCodec) target;
        t_2.c_2 instance = t_2.s;
        // The codec is released only when flag is true and the codec is non-null; a false flag
        // leaves the codec untouched.
        if (flag && mediaCodec != null) {
          mediaCodec.release();
          break;
        }
        break;
    }
  }

  public DeferredTask(boolean flag, MediaCodec mediaCodec) {
    this.kind = 1;
    this.flag = flag;
    this.target = mediaCodec;
  }
}
