/*
 * Sets up the file-settings screen: initView first makes the status bar white with dark icons,
 * then sets up the back toolbar, the search box, the expiry line and the file list in that order,
 * all through the view binding that BaseJIMActivity supplies.
 */
package com.eldero.android.app.jim.file.ui

import android.graphics.Color
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.file.databinding.FileActivityFileSettingBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.debounce
import com.eldero.android.platform.network.utils.launchIn
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers

class FileSettingActivity : BaseJIMActivity<StateHolder, FileActivityFileSettingBinding>() {

    override fun initView() {
        super.initView()
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initSearchBar()
        initSettingItems()
        initFileList()
    }

    override fun onTransmit() {
        TODO("Not yet implemented")
    }

    private fun initTopToolbar() {
        val topToolbarBinding = binding.includeTopToolbar
        // The callback finishes the activity, and the back icon dispatches a back press, so both
        // the system back gesture and the icon end in this one callback.
        onBackPressedDispatcher.addCallback {
            this@FileSettingActivity.finish()
        }
        topToolbarBinding.ivBack.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        topToolbarBinding.tvTitle.text = "文件"
    }

    /**
     * 【我的文件】搜索框
     */
    private fun initSearchBar() {
        binding.searchView.etSearch.hint = "搜索文件"
        // Edits are debounced by 200 and repeated values are dropped; collection runs on the main
        // dispatcher in a GScope ending at ON_DESTROY, so it stops with the activity.
        binding.searchView.etSearch.debounce(200)
            .distinctUntilChanged()
            .launchIn(GScope(this, Lifecycle.Event.ON_DESTROY, Dispatchers.Main)) {
                val keyword = it
            }
    }

    /**
     * 【我的文件】文件有效期
     */
    private fun initSettingItems() {
        // A positive fileExpireDay such as 7 gives 文件有效期为7天, while zero, a negative value or a
        // null configService all give the 长期有效 text.
        binding.tvFileExpireTime.text = "文件有效期为" + (configService?.run {
            val fileExpireDay = this.fileExpireDay
            if (fileExpireDay > 0) "${fileExpireDay}天" else "长期有效"
        } ?: "长期有效")
    }

    /**
     * 文件列表
     */
    private fun initFileList() {

    }
}
