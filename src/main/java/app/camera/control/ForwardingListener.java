/*
 * Routes callbacks from many unrelated interfaces to static handlers elsewhere in the app. Each
 * instance pairs an integer kind with a target object. Methods that several targets share switch
 * on kind, while the others ignore kind and cast target straight to the one type they expect. The
 * creator must therefore pair each kind and target with the interface the instance is registered
 * as. A mismatch only fails as a ClassCastException when the callback fires.
 */
package app.camera.control;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import camera2.PendingTask;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.eldero.android.app.jim.im.ui.chat.AtSelector;
import com.eldero.android.app.jim.im.ui.search.ChatSearchActivity;
import com.eldero.android.app.jim.selector.databinding.PersonSelectorActivitySelectFromGroupBinding;
import com.eldero.android.app.jim.selector.ui.group.SelectFromGroup;
import com.eldero.android.app.jim.utils.RxEventMsg;
import com.eldero.android.app.jim.widgets.IndexSideBar;
import com.eldero.android.chat.live.LivePlaybackActivity;
import com.eldero.android.chat.mine.MineFragment;
import com.eldero.android.chat.ui.file.folder.FolderSettingActivity;
import com.eldero.android.guosuweidev.permissionx.request.InvisibleFragment;
import com.eldero.android.jssdk.notification.NotificationPlugin;
import com.eldero.android.weex.captcha.CaptchaModule;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.dialog.JmCaptchaDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.taobao.weex.bridge.JSCallback;

import functions.Consumer;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.apache.cordova.CallbackContext;

import androidx.camera.core.processing.SurfaceOutputImpl;

// Forwards each callback to the static handler selected by kind, passing the target along.
public final class ForwardingListener implements CallbackToFutureAdapter.Resolver, IndexSideBar.OnTouchingLetterChangeListener, TabLayoutMediator.TabConfigurationStrategy, JmTopBar.OnLeftClickListener, Consumer, ActivityResultCallback, JmDialog.Builder.OnPositiveListener, JmCaptchaDialog.Builder.OnPositiveListener, OnViewTapListener, EventListener.Factory {
  /**
   * Checked only in the three switching methods: 0 in attachCompleter, 2 in
   * onTouchingLetterChange, 5 and 7 in the no-argument onClick. Any other value falls to that
   * switch's default branch.
   */
  public final int kind;
  public final Object target;

  public ForwardingListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        Camera2Control camera2Control = (Camera2Control) target;
        // Kind 0 hands the control and completer to a PendingTask, which runs on the
        // Camera2Control's own executor rather than on the calling thread.
        PendingTask task = new PendingTask(6, camera2Control, completer);
        camera2Control.executor.execute(task);
        return "addCaptureRequestOptions";
      // Any other kind stores the completer in the SurfaceOutputImpl's closeCompleter field, which
      // leaves completion of the close future to that object.
      default:
        ((SurfaceOutputImpl) target).closeCompleter = completer;
        return "SurfaceOutputImpl close future complete";
    }
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    ChatSearchActivity.configureTab((ChatSearchActivity) this.target, tab, position);
  }

  @Override
  public final void onActivityResult(Object result) {
    // The result is cast to ActivityResult, so this must be registered for a contract that
    // produces one.
    InvisibleFragment.handleActivityResult((InvisibleFragment) this.target, (ActivityResult) result);
  }

  @Override
  public final void onClick(int index, String key, String value) {
    NotificationPlugin.sendAlertResult((CallbackContext) this.target, index, key, value);
  }

  @Override // okhttp3.EventListener.Factory
  public final EventListener create(Call call) {
    return Util.a((EventListener) this.target, call);
  }

  @Override
  public final void onTouchingLetterChange(String section) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // Kind 2 scrolls an AtSelector; every other kind treats target as the select-from-group view
      // binding.
      case 2:
        AtSelector.scrollToGroupTitle((AtSelector) target, section);
        break;
      default:
        SelectFromGroup.scrollToGroupTitle((PersonSelectorActivitySelectFromGroupBinding) target, section);
        break;
    }
  }

  @Override
  public final void accept(Object event) {
    // The event is cast to RxEventMsg, so only that event type may reach this consumer.
    MineFragment.onOrganizationChanged((MineFragment) this.target, (RxEventMsg) event);
  }

  @Override // com.luck.picture.lib.photoview.OnViewTapListener
  public final void onViewTap(View view, float x, float y) {
    PictureSimpleFragmentAdapter.c((PictureSimpleFragmentAdapter) this.target, view, x, y);
  }

  @Override
  public final void onClick() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      // Kind 5 and kind 7 go to activity back handlers; any other kind treats target as a
      // JSCallback for CaptchaModule.
      case 5:
        LivePlaybackActivity.onBackClick((LivePlaybackActivity) target);
        break;
      case 7:
        FolderSettingActivity.goBack((FolderSettingActivity) target);
        break;
      default:
        CaptchaModule.onPositiveClick((JSCallback) target);
        break;
    }
  }
}
