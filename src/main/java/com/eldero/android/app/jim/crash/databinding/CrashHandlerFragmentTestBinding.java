/*
 * Binds the crash-test fragment layout to typed fields so callers need no id lookups. The layout
 * has a ScrollView root holding eleven buttons, a title container, a close icon and a title text.
 * The inflate overloads inflate the layout unattached, optionally add it to the given parent and
 * hand the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all fourteen are found; otherwise it throws, naming the first missing id.
 */
package com.eldero.android.app.jim.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.app.jim.crash.R;

public final class CrashHandlerFragmentTestBinding implements ViewBinding {

  /**
   * The inflated layout root; getRoot returns it, and every child field was found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is set once in the constructor from a lookup in bind, so none is null
   * once a binding exists.
   */
  @NonNull
  public final AppCompatButton btnAnr;

  @NonNull
  public final AppCompatButton btnCustomTrack;

  @NonNull
  public final AppCompatButton btnJavaCrashInAnotherActivity;

  @NonNull
  public final AppCompatButton btnJavaCrashInAnotherProcess;

  @NonNull
  public final AppCompatButton btnJavaCrashInAnotherThread;

  @NonNull
  public final AppCompatButton btnJavaCrashInMainThread;

  @NonNull
  public final AppCompatButton btnNativeCrashInAnotherActivity;

  @NonNull
  public final AppCompatButton btnNativeCrashInAnotherNativeThread;

  @NonNull
  public final AppCompatButton btnNativeCrashInAnotherProcess;

  @NonNull
  public final AppCompatButton btnNativeCrashInAnotherThread;

  @NonNull
  public final AppCompatButton btnNativeCrashInMainThread;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private CrashHandlerFragmentTestBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAnr, @NonNull AppCompatButton btnCustomTrack,
      @NonNull AppCompatButton btnJavaCrashInAnotherActivity,
      @NonNull AppCompatButton btnJavaCrashInAnotherProcess,
      @NonNull AppCompatButton btnJavaCrashInAnotherThread,
      @NonNull AppCompatButton btnJavaCrashInMainThread,
      @NonNull AppCompatButton btnNativeCrashInAnotherActivity,
      @NonNull AppCompatButton btnNativeCrashInAnotherNativeThread,
      @NonNull AppCompatButton btnNativeCrashInAnotherProcess,
      @NonNull AppCompatButton btnNativeCrashInAnotherThread,
      @NonNull AppCompatButton btnNativeCrashInMainThread, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAnr = btnAnr;
    this.btnCustomTrack = btnCustomTrack;
    this.btnJavaCrashInAnotherActivity = btnJavaCrashInAnotherActivity;
    this.btnJavaCrashInAnotherProcess = btnJavaCrashInAnotherProcess;
    this.btnJavaCrashInAnotherThread = btnJavaCrashInAnotherThread;
    this.btnJavaCrashInMainThread = btnJavaCrashInMainThread;
    this.btnNativeCrashInAnotherActivity = btnNativeCrashInAnotherActivity;
    this.btnNativeCrashInAnotherNativeThread = btnNativeCrashInAnotherNativeThread;
    this.btnNativeCrashInAnotherProcess = btnNativeCrashInAnotherProcess;
    this.btnNativeCrashInAnotherThread = btnNativeCrashInAnotherThread;
    this.btnNativeCrashInMainThread = btnNativeCrashInMainThread;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CrashHandlerFragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashHandlerFragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, so bind
    // receives the ScrollView; a given parent still supplies layout params. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.crash_handler_fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a tree holding all fourteen ids; the final cast also throws
   * ClassCastException if the root is not a ScrollView.
   */
  @NonNull
  public static CrashHandlerFragmentTestBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so that after a break the error names the lookup
    // that failed.
    int id;
    // Any break leaves this labeled block with id still set to the failed lookup, skipping the
    // return and falling through to the throw below.
    missingId: {
      id = R.Id.btn_anr;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id; the result is cast to the declared type.
      AppCompatButton btnAnr = ViewBindings.findChildViewById(rootView, id);
      if (btnAnr == null) {
        break missingId;
      }

      id = R.Id.btn_custom_track;
      AppCompatButton btnCustomTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomTrack == null) {
        break missingId;
      }

      id = R.Id.btn_java_crash_in_another_activity;
      AppCompatButton btnJavaCrashInAnotherActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnJavaCrashInAnotherActivity == null) {
        break missingId;
      }

      id = R.Id.btn_java_crash_in_another_process;
      AppCompatButton btnJavaCrashInAnotherProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnJavaCrashInAnotherProcess == null) {
        break missingId;
      }

      id = R.Id.btn_java_crash_in_another_thread;
      AppCompatButton btnJavaCrashInAnotherThread = ViewBindings.findChildViewById(rootView, id);
      if (btnJavaCrashInAnotherThread == null) {
        break missingId;
      }

      id = R.Id.btn_java_crash_in_main_thread;
      AppCompatButton btnJavaCrashInMainThread = ViewBindings.findChildViewById(rootView, id);
      if (btnJavaCrashInMainThread == null) {
        break missingId;
      }

      id = R.Id.btn_native_crash_in_another_activity;
      AppCompatButton btnNativeCrashInAnotherActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCrashInAnotherActivity == null) {
        break missingId;
      }

      id = R.Id.btn_native_crash_in_another_native_thread;
      AppCompatButton btnNativeCrashInAnotherNativeThread = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCrashInAnotherNativeThread == null) {
        break missingId;
      }

      id = R.Id.btn_native_crash_in_another_process;
      AppCompatButton btnNativeCrashInAnotherProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCrashInAnotherProcess == null) {
        break missingId;
      }

      id = R.Id.btn_native_crash_in_another_thread;
      AppCompatButton btnNativeCrashInAnotherThread = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCrashInAnotherThread == null) {
        break missingId;
      }

      id = R.Id.btn_native_crash_in_main_thread;
      AppCompatButton btnNativeCrashInMainThread = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeCrashInMainThread == null) {
        break missingId;
      }

      // The title views are checked after all the buttons; the order decides only which id is
      // reported when several are missing.
      id = R.Id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.Id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.Id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the ScrollView cast happens here, after
      // the children are found.
      return new CrashHandlerFragmentTestBinding((ScrollView) rootView, btnAnr, btnCustomTrack,
          btnJavaCrashInAnotherActivity, btnJavaCrashInAnotherProcess, btnJavaCrashInAnotherThread,
          btnJavaCrashInMainThread, btnNativeCrashInAnotherActivity,
          btnNativeCrashInAnotherNativeThread, btnNativeCrashInAnotherProcess,
          btnNativeCrashInAnotherThread, btnNativeCrashInMainThread, clTitle, ivClose, tvTitle);
    }
    // Example: if every button and clTitle are found but iv_close is absent, id still holds
    // R.Id.iv_close, so getResourceName gives its package:id/iv_close name and the message names
    // only that view, even if tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
