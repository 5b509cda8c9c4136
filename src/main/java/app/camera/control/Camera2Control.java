/*
 * Buffers capture request options for a camera control and decides when a change reaches it.
 * setCompleter records a new pending update and submits a task to the camera control's executor
 * only while active is true. Otherwise updatePending stays set until DeferredTask switches active
 * on and submits the task then. getCaptureOptions snapshots the builder under lock, tagged with
 * the current completer. A replaced completer, or one left waiting when the control goes inactive,
 * is failed with OperationCanceledException.
 */
package app.camera.control;

import androidx.appcompat.widget.q1_2;

import camera2.CameraControlImpl;
import camera2.ControlListener;

import androidx.camera.core.CameraControl;

import androidx.camera.core.impl.OptionsBundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import options.CaptureOptions;

import threading.CameraExecutor;

// Holds pending capture request options and pushes them to the camera control while active.
public final class Camera2Control {

  public final CameraControlImpl cameraControl;

  /**
   * While false, setCompleter only marks updatePending, and nothing is sent to the camera control.
   */
  public boolean active = false;

  public boolean updatePending = false;

  public final Object lock = new Object();

  public CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
  /**
   * Holds only the newest future waiting for options; any earlier one has already been failed by
   * setCompleter.
   */
  public CallbackToFutureAdapter.Completer<Void> completer;

  public final ControlListener listener;

  public Camera2Control(CameraControlImpl cameraControl, CameraExecutor executor) {
    ControlListener listener = new ControlListener(1, this);
    this.listener = listener;
    this.cameraControl = cameraControl;
    this.executor = executor;
  }
  /**
   * Runs the PendingTask that ForwardingListener kind 0 posts from attachCompleter.
   */
  public final Executor executor;

  public final CaptureOptions getCaptureOptions() {
    synchronized (this.lock) {
      CallbackToFutureAdapter.Completer<Void> completer = this.completer;
      // The hash code is written under TAG_OPTION into the builder itself, so the tag also appears
      // in later snapshots until another completer's hash overwrites it.
      if (completer != null) {
        this.optionsBuilder.mutableConfig.insertOption(CaptureOptions.TAG_OPTION, completer.hashCode());
      }
      CaptureOptions.Builder builder = this.optionsBuilder;
      return new CaptureOptions(OptionsBundle.from(builder.mutableConfig));
    }
  }

  /**
   * Example: with active false, the call leaves updatePending true and queues nothing, and a later
   * DeferredTask(control, true) submits the task and clears the flag. With active true, the task
   * goes to cameraControl.executor at once.
   */
  public final void setCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
    this.updatePending = true;
    CallbackToFutureAdapter.Completer<Void> previous = this.completer;
    if (previous == null) {
      previous = null;
    }
    this.completer = completer;
    if (this.active) {
      CameraControlImpl cameraControl = this.cameraControl;
      q1_2 task = new q1_2(1, cameraControl);
      cameraControl.executor.execute(task);
      this.updatePending = false;
    }
    if (previous != null) {
      // The superseded caller's future fails instead of staying unresolved, and this happens only
      // after the new completer is already stored.
      previous.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
    }
  }
}
