/*
 * Screen for writing a new group bulletin or editing an existing one; the mode depends only on
 * whether bulletin is set. initView requires groupId, then sets up the toolbar and fills the text
 * field from the bulletin or from a saved draft for the group. Publishing sends a create or modify
 * intent through GroupBulletinRequester. onReceive handles the result: on success it clears the
 * draft and finishes with RESULT_OK, otherwise it shows an error tip. Leaving through any back
 * path saves the text as a draft when it differs from the bulletin's content.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.graphics.Color

import androidx.activity.addCallback
import androidx.activity.viewModels

import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.utils.showTipDialog
import com.eldero.android.app.jim.group.databinding.GroupActivityEditBulletinBinding
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinIntent
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinRequester
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.api.anno.AttrValueAutowiredAnno
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.softinput.showSoftInput
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

@RouterAnno(hostAndPath = "group/edit_bulletin")
class EditBulletinActivity : BaseJIMActivity<EditBulletinStateHolder, GroupActivityEditBulletinBinding>() {

    @AttrValueAutowiredAnno
    var groupId: String? = null

    @AttrValueAutowiredAnno
    var bulletin: GroupBulletin? = null

    /**
     * viewModels() scopes the requester to this activity, so it outlives configuration changes.
     */
    private val requester: GroupBulletinRequester by viewModels()

    override fun initView() {
        super.initView()
        statusBarColor(this, Color.WHITE)
        darkMode(this, true)
        // Later code dereferences groupId with !!, and drafts are keyed by it, so a missing
        // groupId stops the screen here.
        if (groupId == null) throw IllegalStateException("groupId can not be null")
        initTopToolbar()
        initEditText()
    }

    private fun initEditText() {
        val editText = binding.etBulletinContent
        if (bulletin != null) {
            editText.setText(bulletin!!.content)
        } else {
            // Drafts are only consulted when creating; an edit always starts from the bulletin's
            // current content.
            val save = viewStates.checkDraft(groupId!!)
            if (save != null) editText.setText(save)
        }
        editText.hint = "请输入公告内容..."
        editText.showSoftInput()
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.also {
            it.root.setBackgroundColor(Color.WHITE)
            // The system back press, the back icon and the back text all share one handler, so
            // every exit path applies the same draft rule.
            onBackPressedDispatcher.addCallback { initTopToolbarOnBack(this@EditBulletinActivity) }
            it.ivBack.onAvoidDuplicateClick { initTopToolbarOnBack(this@EditBulletinActivity) }
            it.tvBack.onAvoidDuplicateClick { initTopToolbarOnBack(this@EditBulletinActivity) }

            it.tvTitle.text = "${if (bulletin != null) "编辑" else "新建"}群公告"

            it.tvOperation.also { operation ->
                operation.text = "发布"
                operation.onAvoidDuplicateClick {
                    val content = binding.etBulletinContent.text
                    // Empty text shows a tip and sends nothing; text of only spaces is not empty
                    // and is sent.
                    if (content == null || content.isEmpty()) {
                        showTipDialog("内容不能为空")
                    } else {
                        if (bulletin != null) { // 更新模式 修改公告 不用去管他是否草稿
                            // Edit mode sends the bulletin's iid with the new text; a failure
                            // caught in the dialog scope shows a tip.
                            requester.transmit(
                                dialogScope().`catch` {
                                    showTipDialog("修改失败")
                                },
                                GroupBulletinIntent.ModifyBulletin(bulletin!!.iid, binding.etBulletinContent.text.toString())
                            )
                        } else {
                            // Create mode sends the group id with the new text.
                            requester.transmit(
                                dialogScope().`catch` {
                                    showTipDialog("发布失败")
                                },
                                GroupBulletinIntent.CreateBulletin(groupId!!, binding.etBulletinContent.text.toString())
                            )
                        }
                    }

                }
            }
        }
    }

    // 内容与原公告不同时保存为草稿后退出
    private fun initTopToolbarOnBack(activity: EditBulletinActivity) {
        val draft = activity.binding.etBulletinContent.text.toString()
        // In create mode bulletin is null, so any text, even an empty one, differs and is saved.
        // When editing a bulletin whose content is "A", leaving with "A" saves nothing.
        if (draft != activity.bulletin?.content) {
            activity.viewStates.saveDraft(activity.groupId!!, draft)
        }
        activity.finish()
    }

    override fun onReceive() {
        super.onReceive()
        requester.receive(this) {
            // Only create and modify results act here; the other intent types are ignored.
            when (it) {
                is GroupBulletinIntent.CreateBulletin -> {
                    if (it.success) {
                        // Drafts are keyed by group only, so this also overwrites any unsent draft
                        // kept for the group.
                        viewStates.saveDraft(groupId!!, "") // 清空草稿
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        showTipDialog("发布失败")
                    }
                }

                is GroupBulletinIntent.ModifyBulletin -> {
                    if (it.success) {
                        // A successful edit clears the same per-group draft, including one left
                        // from an unfinished new bulletin.
                        viewStates.saveDraft(groupId!!, "")
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        showTipDialog("修改失败")
                    }
                }

                is GroupBulletinIntent.GetBulletins -> {

                }

                is GroupBulletinIntent.DeleteBulletin -> {

                }

                is GroupBulletinIntent.GetBulletinDetail -> {

                }
            }
        }
    }

    /**
     * Nothing is sent here; requests go out from the publish click handler.
     */
    override fun onTransmit() {

    }

}
