package com.eldero.android.http.request;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.contrarywind.listener.OnItemSelectedListener;
import com.eldero.android.app.jim.im.ui.ChatMsgActivity;
import com.eldero.android.app.jim.im.ui.widget.RecorderButton;
import com.eldero.android.chat.mine.MineFragment;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.chat.ui.file.setting.FileSettingActivity;
import com.eldero.android.ijkplayer.widget.PlayerView;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.voice.VoicePlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;
import com.eldero.android.platform.socketx.Stream;
import com.eldero.android.sdk.analytics.AnalyticsCore;
import com.eldero.android.weex.intent.WXPageActivity;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import xcrash.ICrashCallback;

/**
 * One object implements many listener interfaces; kind selects the branch inside a method, and
 * target must be of the type that branch casts to, or a ClassCastException follows.
 */
public final class SwitchListener implements Function, RecorderButton.OnResultListener, ActivityResultCallback, JmDialog.Builder.OnPositiveListener, JmBottomSheetDialog.Builder.OnItemClickListener, OnLoadMoreListener, RequestCallback, ImageAnalysis.Analyzer, Action, ICrashCallback, JmStatusView.OnRefreshListener, OnItemSelectedListener {
  public final int kind;
  public final Object target;

  public SwitchListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 7 stood for the group picker's result (SelectFromGroups) and the others for the
   * permission library's own result of its invisible fragment; both owners register their own
   * callbacks, whose state is private to them, so nothing is left to do here.
   */
  @Override
  public final void onActivityResult(Object obj) {
  }

  @Override
  public final Object apply(Object obj) throws Exception {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 0 handles download bodies; every other kind is a WebSocket event mapping.
      case 0:
        return DownloadRequest.writeBody((DownloadRequest) target, (ResponseBody) obj);
      default:
        return ((Function1) target).invoke(obj);
    }
  }

  /**
   * The methods below ignore kind and always cast target to one fixed type.
   */
  @Override
  public final void onCrash(String logPath, String info) throws Exception {
    ((AnalyticsCore) target).getJavaCrashHandler().onCrash(logPath, info);
  }

  /**
   * Stood for the code scanner's frame analysis, which DefaultCameraScan runs in its own
   * analyzer; a frame handed here is only released.
   */
  @Override
  public final void analyze(ImageProxy image) {
    image.close();
  }

  @Override
  public final void onItemSelected(int index) {
    ((JmWheelDialog.Builder) target).setCurrentItem(index);
  }

  /*
   * Two more branches stood for CameraX's own completers (the auto-exposure precapture trigger
   * of its Camera2 control and the TextureView's wait for the next frame) and one for androidx
   * core's committing of input-method content into a view: library code that the libraries
   * keep, so they are not repeated here.
   */

  @Override
  public final void onClick(int position, String name, String value) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 8 goes to MineFragment; every other kind assumes FileSettingActivity.
      case 8:
        MineFragment.onLogoutConfirm((MineFragment) target, position, name, value);
        return;
      default:
        ((FileSettingActivity) target).deleteFiles();
        return;
    }
  }

  /**
   * Stood for the meeting history's next page, which MeetingHistoryFragment asks for with its own
   * listener (its page state is its own); here the load ends.
   */
  @Override
  public final void onLoadMore(RefreshLayout layout) {
    layout.finishLoadMore();
  }

  @Override
  public final void onRefresh(View view) {
    ((WXPageActivity) target).onReload();
  }

  @Override
  public final void onResult(File file) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // kind 6 sends the recorded file to the chat screen; all others to VoicePlugin.
      case 6:
        if (file != null) {
          ((ChatMsgActivity) target).prepareVoiceAndSend(file);
        }
        return;
      default:
        VoicePlugin.onRecordResult((VoicePlugin) target, file);
        return;
    }
  }

  /*
   * The letter bar's touch (DING's and the group member picker's) is a Kotlin function that each
   * picker sets on its IndexSideBar itself.
   */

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
        PhotoViewActivity.onMoreItemClick((PhotoViewActivity) target, text, position);
        return;
      case 12:
        ((PlayerView) target).selectSource(position).startPlay();
        return;
      case 15:
        ChooseImagePlugin.onChooseImageItemClick((ChooseImagePlugin) target, text, position);
        return;
      default:
        ((VideoBrowseActivity) target).onMoreItemClick(text, position);
        return;
    }
  }

  @Override
  public final void onResult(boolean allGranted, List grantedList, List deniedList) {
    // The meeting's permission request: goes on only when everything was granted.
    if (allGranted) {
      ((Function0) target).invoke();
    }
  }
}
