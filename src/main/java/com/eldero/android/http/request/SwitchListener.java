package com.eldero.android.http.request;

import android.content.ClipData;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.view.TextureViewImplementation;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import androidx.camera.core.ImageProxy;
import b0.i_2;

import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput;
import com.eldero.android.app.jim.ding.databinding.DingActivitySelectorInGroupBinding;
import com.eldero.android.app.jim.ding.ui.DingSelectorInGroup;
import com.eldero.android.app.jim.group.ui.selector.SelectGroupMemberActivity;
import com.eldero.android.app.jim.im.ui.ChatMsgActivity;
import com.eldero.android.app.jim.im.ui.widget.RecorderButton;
import com.eldero.android.app.jim.selector.ui.group.SelectFromGroups;
import com.eldero.android.app.jim.widgets.IndexSideBar;
import com.eldero.android.chat.mine.MineFragment;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.chat.ui.file.setting.FileSettingActivity;
import com.eldero.android.guosuweidev.permissionx.callback.RequestCallback;
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment;
import com.eldero.android.ijkplayer.widget.PlayerView;
import com.eldero.android.jmeeting.ui.MeetingHistoryFragment;
import com.eldero.android.jmeeting.utils.RequestPermissionUtils;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;
import com.eldero.android.platform.scankit.DefaultCameraScan;
import com.eldero.android.platform.socketx.Stream;
import com.eldero.android.platform.socketx.internal.servicemethod.EventMapper;
import com.eldero.android.sdk.analytics.AnalyticsCore;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import d0.b1_2;
import d0.d0_2;
import d0.f1_2;

import java.io.File;
import java.util.Collections;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.functions.Function;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import okhttp3.ResponseBody;

import t2.g_2;

import v.f0_2;
import v.w1_2;
import v.x1_2;

import kotlin.jvm.functions.Function1;

/**
 * One object implements many listener interfaces; kind selects the branch inside a method, and
 * target must be of the type that branch casts to, or a ClassCastException follows.
 */
public final class SwitchListener implements Function, y1.b_2.c_2, g_2, IndexSideBar.OnTouchingLetterChangeListener, RecorderButton.OnResultListener, ActivityResultCallback, JmDialog.Builder.OnPositiveListener, JmBottomSheetDialog.Builder.OnItemClickListener, OnLoadMoreListener, RequestCallback, gd.a_2, androidx.camera.core.e_2.a_2, le.a_2, xcrash.e_2, JmStatusView.OnRefreshListener, t6.b_2, PictureWeChatPreviewGalleryAdapter.OnItemClickListener {
  public final int kind;
  public final Object target;

  public SwitchListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void a(Object obj) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // Only kind 7 routes to SelectFromGroups; all other kinds assume an InvisibleFragment
      // target.
      case 7:
        SelectFromGroups.e((SelectFromGroups) target, (SelectFromGroupOutput) obj);
        return;
      default:
        InvisibleFragment.f((InvisibleFragment) target, (androidx.activity.result.a_2) obj);
        return;
    }
  }

  @Override
  public final Object apply(Object obj) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 0 handles download bodies; every other kind is a WebSocket event mapping.
      case 0:
        return DownloadRequest.a((DownloadRequest) target, (ResponseBody) obj);
      default:
        return EventMapper.ToWebSocketEvent.a(obj, (Function1) target);
    }
  }

  /**
   * The methods below ignore kind and always cast target to one fixed type.
   */
  @Override
  public final void b(String logPath, String info) {
    AnalyticsCore.onCrashLog((AnalyticsCore) target, logPath, info);
  }

  @Override
  public final void c(ImageProxy image) {
    DefaultCameraScan.d((DefaultCameraScan) target, image);
  }

  @Override
  public final void d() {
  }

  @Override
  public final void e(int index) {
    JmWheelDialog.Builder.b((JmWheelDialog.Builder) target, index);
  }

  @Override
  public final String f(y1.b_2.a_2 completer) {
    switch (this.kind) {
      case 0:
        f0_2.a_2 request = (f0_2.a_2) this.target;
        x1_2 control = request.a.h;
        // When the camera is inactive the completer fails at once, yet the flag below is still set
        // and the tag returned.
        if (!control.d) {
          completer.b(new i_2.a_2("Camera is not active."));
        } else {
          d0_2.a_2 builder = new d0_2.a_2();
          builder.c = control.m;
          builder.e = true;
          b1_2 options = b1_2.A();
          CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
          // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, which asks auto-exposure to begin its
          // precapture sequence.
          Integer num = 1;
          options.D(u.a_2.z(key), num);
          builder.c(new u.a_2(f1_2.z(options)));
          // w1_2 is given the completer so the capture result can finish the future.
          builder.b(new w1_2(completer));
          control.a.u(Collections.singletonList(builder.d()));
        }
        request.b.b = true;
        return "AePreCapture";
      // Any other kind stores the completer so the TextureView completes it on the next frame.
      default:
        ((TextureViewImplementation) this.target).k.set(completer);
        return "textureViewImpl_waitForNextFrame";
    }
  }

  public final boolean g(t2.l_2 inputContentInfo, int flags, Bundle bundle) {
    View view = (View)target;
    // Flag bit 1 requests read permission on the content URI; only API 25 and later can grant it.
    if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
      try {
        inputContentInfo.a.c();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        // If the permission request fails the content is refused and nothing is delivered to the
        // view.
        return false;
      }
      InputContentInfo frameworkInfo = (InputContentInfo) inputContentInfo.a.e();
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        // The caller's bundle is copied before the framework info is added, so it is not modified.
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", frameworkInfo);
    }
    t2.l_2.c_2 impl = inputContentInfo.a;
    ClipData clipData = new ClipData(impl.a(), new ClipData.Item(impl.b()));
    // Source 2 marks the content as coming from the input method.
    ContentInfoCompat.BuilderCompat builder = Build.VERSION.SDK_INT >= 31 ? new ContentInfoCompat.BuilderCompat31Impl(clipData, 2) : new ContentInfoCompat.BuilderCompatImpl(clipData, 2);
    builder.a(impl.d());
    builder.setExtras(bundle);
    // Returns true only when the view consumed all content, meaning nothing was left over.
    return ViewCompat.performReceiveContent(view, builder.build()) == null;
  }

  @Override
  public final void onClick(int position, String name, String value) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 8 goes to MineFragment; every other kind assumes FileSettingActivity.
      case 8:
        MineFragment.i((MineFragment) target, position, name, value);
        return;
      default:
        FileSettingActivity.q((FileSettingActivity) target, position, name, value);
        return;
    }
  }

  @Override
  public final void onItemClick(int position, LocalMedia media, View view) {
    PictureSelectorPreviewWeChatStyleActivity.q((PictureSelectorPreviewWeChatStyleActivity) target, position, media, view);
  }

  @Override
  public final void onLoadMore(RefreshLayout layout) {
    MeetingHistoryFragment.d((MeetingHistoryFragment) target, layout);
  }

  @Override
  public final void onRefresh() {
    ((WXPageActivity) target).onReload();
  }

  @Override
  public final void onResult(File file) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 6 sends the recorded file to the chat screen; all others to VoicePlugin.
      case 6:
        ChatMsgActivity.t((ChatMsgActivity) target, file);
        return;
      default:
        VoicePlugin.onRecordResult((VoicePlugin) target, file);
        return;
    }
  }

  @Override
  public final void onTouchingLetterChange(String letter) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 4 carries a binding, not an activity, as target.
      case 4:
        DingSelectorInGroup.o((DingActivitySelectorInGroupBinding) target, letter);
        return;
      default:
        SelectGroupMemberActivity.o((SelectGroupMemberActivity) target, letter);
        return;
    }
  }

  @Override
  public final void run() {
    ((Stream.Observer) target).onComplete();
  }

  @Override
  public final void onItemClick(String text, int position) {
    int kind = this.kind;
    Object target = this.target;
    // kinds 9, 12 and 15 are mapped explicitly; any other kind expects a VideoBrowseActivity
    // target.
    switch (kind) {
      case 9:
        PhotoViewActivity.C((PhotoViewActivity) target, text, position);
        return;
      case 12:
        PlayerView.a((PlayerView) target, text, position);
        return;
      case 15:
        ChooseImagePlugin.onChooseImageItemClick((ChooseImagePlugin) target, text, position);
        return;
      default:
        VideoBrowseActivity.z((VideoBrowseActivity) target, text, position);
        return;
    }
  }

  @Override
  public final void onResult(boolean allGranted, List grantedList, List deniedList) {
    RequestPermissionUtils.m((wf.a_2) target, allGranted, grantedList, deniedList);
  }
}
