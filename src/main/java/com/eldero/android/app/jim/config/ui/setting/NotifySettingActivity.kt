/*
 * Shows a list of notification switches. On data init it binds the state holder to the service and
 * asks it for the current switch states. While the screen is at least started, it collects the
 * state holder's item list and hands each new list to the RecyclerView. Toggling a row's switch
 * sends the new value back through the state holder. The service is unbound in onDestroy.
 */
package com.eldero.android.app.jim.config.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.config.R
import com.eldero.android.app.jim.config.data.model.setting.NotifySettingItemSwitch
import com.eldero.android.app.jim.config.data.model.setting.NotifySettingStateHolder
import com.eldero.android.app.jim.config.data.model.setting.NotifySettingSwitchAction
import com.eldero.android.app.jim.config.databinding.ConfigActivityNotifySettingBinding
import com.eldero.android.app.jim.config.databinding.ConfigItemNotifySettingSwitchBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback

class NotifySettingActivity : BaseJIMActivity<NotifySettingStateHolder, ConfigActivityNotifySettingBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NotifySettingActivity::class.java)
            // A context that is not an Activity has no task to start into, so the intent gets the
            // new-task treatment only in that case.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // The service is bound before the switch states are requested, and this call is matched by
        // the unbind in onDestroy.
        viewStates.bindJIMService(this)
        viewStates.requestSwitchStatus()
    }

    override fun initView() {
        super.initView()
        statusBarColor(this, Color.WHITE)
        darkMode(this, true)
        initTopToolbar()
        initSettingItems()
    }

    override fun onTransmit() {

    }

    override fun onDestroy() {
        // Unbinding runs before the base class teardown so the state holder releases the service
        // while the activity is still intact.
        viewStates.unbindJIMService(this)
        super.onDestroy()
    }

    override fun onReceive() {
        super.onReceive()
        /* 监听设置项刷新 */
        scopeLife {
            // Collection is cancelled when the screen drops below STARTED and restarts on each
            // return, so the list refreshes whenever the screen becomes visible again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.notifySettingItems.collect { items ->
                    binding.rvNotifySetting.setModels(items)
                }
            }
        }
    }

    /** 初始化顶部标题栏 */
    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            // System back and the toolbar arrow both lead to the same finish call.
            onBackPressedDispatcher.addCallback { initTopToolbarOnBack() }
            ivBack.onAvoidDuplicateClick { initTopToolbarOnBack() }
            tvTitle.text = "消息设置"
        }
    }

    private fun initTopToolbarOnBack() {
        finish()
    }

    /** 初始化设置项列表 */
    private fun initSettingItems() {
        binding.rvNotifySetting.linear().divider {
            setDivider(1, false)
            setColor("#EEEEEE")
            setMargin(12, 0, true)
        }.setup {
            addType<NotifySettingItemSwitch>(R.layout.config_item_notify_setting_switch)
            onBind {
                val item = getModel<NotifySettingItemSwitch>()
                val binding = getBinding<ConfigItemNotifySettingSwitchBinding>()
                binding.run {
                    tvTitle.text = item.title
                    switchButton.run {
                        // Row views are reused, so the previous row's listener is removed first;
                        // otherwise setting isChecked from the model would fire it and send a
                        // spurious change request.
                        setOnCheckedChangeListener(null)
                        isChecked = item.isChecked
                        // Enabled state and alpha are reset on every bind so a recycled view never
                        // keeps another row's appearance.
                        isEnabled = true
                        alpha = 1f
                    }
                    root.visible()
                    // Any other action gets no listener after the reset above, so toggling it
                    // changes only the view.
                    when (item.action) {
                        NotifySettingSwitchAction.NEW_MESSAGE_NOTIFICATION -> {
                            // The value is inverted: turning the switch on sends "0" and turning
                            // it off sends "1".
                            switchButton.setOnCheckedChangeListener { _, isChecked ->
                                viewStates.requestChangeMessagePushSwitch(if (isChecked) "0" else "1")
                            }
                        }
                        NotifySettingSwitchAction.SHOW_MESSAGE_DETAIL -> {
                            switchButton.setOnCheckedChangeListener { _, isChecked ->
                                viewStates.requestChangeMessagePushDetailSwitch(if (isChecked) "0" else "1")
                            }
                        }
                        else -> {}
                    }
                }
            }
            itemDifferCallback = object : ItemDifferCallback {
                // Every item pair yields the same non-null payload, so each change is reported
                // with a payload instead of none.
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                    return true
                }
            }
        }
    }

}
