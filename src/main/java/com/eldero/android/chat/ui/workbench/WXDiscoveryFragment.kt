/*
 * Hosts a Weex-rendered discovery page inside a fragment whose state layout switches between
 * loading, content and error. On data init, onTransmit sends a LoadDiscovery intent through
 * DiscoveryRequester, and onReceiveMVI handles each reply by setting the page URL and reloading,
 * or by showing the error layout when no non-empty URL arrives. A LoadDiscovery reply flagged
 * needUpdate also sends an UpdateDiscovery request, whose reply comes back through the same
 * receiver. Weex callbacks drive the state layout, and playback is paused or released when the
 * page is hidden or its view destroyed.
 */
package com.eldero.android.chat.ui.workbench

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.jzvd.Jzvd
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.FragmentWxDiscoveryBinding
import com.eldero.android.chat.domain.intent.workbench.DiscoveryIntent
import com.eldero.android.chat.domain.request.workbench.DiscoveryRequester
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.netScope
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.weex.intent.AbsWeexFragment
import com.eldero.android.widget.audioRecoder.Player
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.component.NestedContainer
import com.taobao.weex.utils.WXSoInstallMgrSdk
import com.eldero.android.app.jim.base.R as BaseR

/**
 * 发现
 */
@Route(path = "/chat/WXDiscoveryFragment")
class WXDiscoveryFragment : AbsWeexFragment<FragmentWxDiscoveryBinding>(),
  WXSDKInstance.NestedInstanceInterceptor {

  /**
   * Sends discovery intents and delivers their replies to onReceiveMVI.
   */
  private val requester by viewModels<DiscoveryRequester>()

  /**
   * Resolved lazily through the service lookup and may be null, so reports use a safe call.
   */
  private val crashHandlerService by lazy { service(CrashHandlerSpi::class) }

  override fun initData() {
    super.initData()
    // On a CPU that Weex does not support, a toast says only ARM devices are supported and the
    // discovery URL is never requested.
    if (!WXSoInstallMgrSdk.isCPUSupport()) {
      toast("只支持arm架构设备!")
      return
    }
    onTransmit()
  }

  override fun initView(view: View?) {
    // Hands the binding's container to the base class before the state layout and the reply
    // receiver are set up.
    mContainer = binding.container
    initStateLayout()
    onReceive()
  }

  override fun onCreateNestInstance(instance: WXSDKInstance?, container: NestedContainer?) {
    LogDog.d("Nested Instance created.", TAG);
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Jzvd.releaseAllVideos()
  }

  override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
    // Error code "-2013" keeps the content visible; any other code shows the error layout, and
    // both cases are still reported.
    if ("-2013" == errCode) {
      binding.slState.showContent();
    } else {
      binding.slState.showError()
    }
    crashHandlerService?.postCatchedException(
      Throwable("WXSDKInstance onException: $instance, $errCode, $msg"))
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Re-sends the permission result as a local broadcast with action "requestPermission",
    // carrying the request code, permissions and grant results as extras.
    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(
      Intent("requestPermission").apply {
        putExtra("REQUEST_PERMISSION_CODE", requestCode)
        putExtra("permissions", permissions)
        putExtra("grantResults", grantResults)
      })
  }

  override fun onResume() {
    super.onResume()
    // Reapplies status bar color 0 on every resume.
    statusBarColor(this@WXDiscoveryFragment, 0)
  }

  override fun onUserInvisible() {
    // Pauses video and resets the shared Player's media player, so audio stops when the page is
    // hidden.
    Jzvd.goOnPlayOnPause()
    Player.getInstance().mediaPlayer.reset()
  }

  override fun onUserVisible() {
  }

  override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
    super.onViewCreated(instance, view)
    // The Weex view exists, so the loading layout gives way to content.
    binding.slState.showContent()
  }

  override fun preRenderPage() {
    // Shows the loading layout with refresh off before rendering starts.
    binding.slState.showLoading(refresh = false)
  }

  override fun getBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentWxDiscoveryBinding =
    FragmentWxDiscoveryBinding.inflate(inflater!!, container, false)

  private fun initStateLayout() {
    binding.slState.apply {
      setLoadingLayout(R.layout.weex_layout_state_loading)
      setErrorLayout(BaseR.layout.im_layout_state_error)
      onError {
        val view = this
        val ivState: ImageView = view.findViewById(BaseR.id.iv_state)
        val tvState: TextView = view.findViewById(BaseR.id.tv_state)
        val tvStateHint: TextView = view.findViewById(BaseR.id.tv_state_hint)
        val btnRefresh: Button = view.findViewById(BaseR.id.btn_refresh)
        ivState.load(BaseR.drawable.im_ic_state_server_error)
        tvState.text = "服务器出错了"
        tvStateHint.text = "服务器出错了，请稍后再试"
        btnRefresh.text = "刷新"
      }
      // The refresh button retries by sending LoadDiscovery again.
      onRefresh {
        onTransmit()
      }
    }
  }

  private fun onReceive() {
    onReceiveMVI()
  }

  /**
   * 雷达接收
   */
  private fun onReceiveMVI() {
    requester.receive(this) { api ->
      when (api) {
        is DiscoveryIntent.LoadDiscovery -> {
          var hasUrl = false
          // With needUpdate, an UpdateDiscovery goes out on netScope while any non-empty current
          // URL loads at once; the update reply later sets the URL again and reloads.
          if (api.needUpdate) {
            // 更新雷达
            requester.transmit(netScope(), DiscoveryIntent.UpdateDiscovery())
            api.discoveryUrl?.takeIf { it.isNotEmpty() }?.let {
              hasUrl = true
              setUrl(it)
              onReload()
            }
          }
          // Reached when needUpdate is false or the URL was empty. Example: needUpdate=true and
          // discoveryUrl="" sends the update, fails both checks and shows the error layout until
          // the update reply brings a URL.
          if (!hasUrl) {
            api.discoveryUrl?.takeIf { it.isNotEmpty() }?.let {
              hasUrl = true
              setUrl(it)
              onReload()
            }
            if (!hasUrl) {
              binding.slState.showError()
            }
          }
        }
        is DiscoveryIntent.UpdateDiscovery -> {
          var hasUrl = false
          // A null or empty URL in the update reply shows the error layout.
          api.discoveryUrl?.takeIf { it.isNotEmpty() }?.let {
            hasUrl = true
            setUrl(it)
            onReload()
          }
          if (!hasUrl) {
            binding.slState.showError()
          }
        }
      }
    }
  }

  /**
   * 雷达发起
   */
  private fun onTransmit() {
    requester.transmit(
      netLifeScope()
      .finally { error ->
        error?.let { binding.slState.showError() }
      }, DiscoveryIntent.LoadDiscovery()
    )
  }

  companion object {
    private const val TAG = "WXWorkBenchFragment"
  }
}
