/*
 * Binds one row of the file-setting list each time the adapter binds a holder. It first refreshes
 * the activity's select-all label, then fills the row from its FileListResponse.FileItem model.
 * Rows in the NORMAL state use ItemListFileSettingBinding, and deleted, expired or dirty rows use
 * ItemListFileSettingDisabledBinding, while the footer layout is skipped. The name and size come
 * from query parameters of messageContent parsed as a Uri, and the sender name comes from the JSON
 * in extra. Normal rows also keep adapter.checkedPosition in step with each item's selected flag,
 * so binding is what feeds the adapter's checked state.
 */
package com.eldero.android.chat.ui.file.setting

import android.net.Uri
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.databinding.ItemListFileSettingBinding
import com.eldero.android.chat.databinding.ItemListFileSettingDisabledBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.spannablex.replaceSpan

/**
 * 初始化文件列表绑定事件
 */
class FileSettingInitFileListBind(
    private val activity: FileSettingActivity, // 文件列表Activity
    private val adapter: BindingAdapter // 文件列表适配器
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The label reads the adapter from the RecyclerView, not the constructor's adapter. It is
        // recomputed on every row bind, so it follows isCheckedAll as rows are bound.
        activity.binding.tvFileSettingChooseAll.text =
            if ((activity.binding.rvFileSetting.adapter as BindingAdapter).isCheckedAll()) {
                "取消全选"
            } else {
                "全选"
            }
        // Footer rows carry no file model, so only item rows reach getModel.
        if (holder.itemViewType != R.layout.item_list_footer_file_settting) {
            when ((holder.getModel<FileListResponse.FileItem>()).data.fileState) {
                FileState.NORMAL -> {
                    // The view binding is built once per holder by calling the generated static
                    // bind(View) through reflection, then cached on holder.viewBinding for later
                    // binds. The cast assumes the cached binding belongs to this state's layout.
                    val binding = (holder.viewBinding ?: let {
                        val obj = ItemListFileSettingBinding::class.java
                        val bind = obj.getMethod("bind", View::class.java)
                        val m = bind.invoke(null, holder.itemView) as ItemListFileSettingBinding
                        holder.viewBinding = m
                        m
                    }) as ItemListFileSettingBinding
                    val messageList = holder.getModel<FileListResponse.FileItem>()
                    // messageContent is read as a URI whose query carries fileName and fileSize.
                    val uri = Uri.parse(messageList.data.messageContent)
                    val msgFileName = uri.getQueryParameter("fileName")
                    val fileName: String = if (msgFileName.isNullOrEmpty()) {
                        "未知文件"
                    } else {
                        // Folder names drop everything from the last dot onward. A name with no
                        // dot is kept as is.
                        if (messageList.data.msgType == MsgType.FOLDER && msgFileName.contains(".")) {
                            // For example, a folder named "docs.v2.zip" is shown as "docs.v2".
                            msgFileName.substring(0, msgFileName.lastIndexOf("."))
                        } else {
                            msgFileName
                        }
                    }
                    // With a non-empty search query, matches of the query in the name are
                    // highlighted through replaceSpan with HighlightSpanProvider. An empty query
                    // shows the plain name.
                    binding.tvFileName.text =
                        activity.binding.searchView.searchEdit.text.toString().takeIf { it.isNotEmpty() }?.let {
                            fileName.replaceSpan(it, false, 0, HighlightSpanProvider)
                        } ?: fileName
                    if (messageList.data.msgType == MsgType.FOLDER) {
                        binding.ivFileLogo.setImageResource(R.drawable.ic_folder_file)
                    } else {
                        // The type icon is chosen from the display name, so "未知文件" is passed when
                        // the name is missing.
                        ConversationModel.setFileTypeImg(binding.ivFileLogo, fileName)
                    }
                    // fileSize is parsed as a byte count. A missing parameter, or a null result
                    // from byte2FitMemorySize, both show "未知大小".
                    val msgFileSize = uri.getQueryParameter("fileSize")
                    val fileSize: String = if (msgFileSize == null) {
                        "未知大小"
                    } else {
                        try {
                            FileSettingActivity.byte2FitMemorySize(msgFileSize.toLong()) ?: "未知大小"
                        } catch (e: Exception) {
                            // When toLong fails on a value such as "2048?x", only the part before
                            // the first "?" is parsed, giving 2048.
                            if (msgFileSize.contains("?")) {
                                FileSettingActivity.byte2FitMemorySize(
                                    msgFileSize.substring(
                                        0,
                                        msgFileSize.indexOf("?")
                                    ).toLong()
                                )
                                    ?: "未知大小"
                            } else {
                                "未知大小"
                            }
                        }
                    }
                    // createTime is parsed to a Long and formatted by TimeUtils.formatDate8. A
                    // null createTime shows "未知时间".
                    val sendDate: String = messageList.data.createTime?.let {
                        TimeUtils.formatDate8(it.toLong())
                    } ?: "未知时间"
                    if (messageList.data.fileState == FileState.NORMAL) {
                        // A non-negative expireDayNum shows the compact info block with the day
                        // count. A negative value shows the single info line, which is the only
                        // one that also carries the upload date.
                        if (messageList.data.expireDayNum >= 0) {
                            binding.tvFileInfoNormal.invisible()
                            binding.clFileInfo.visible()
                            binding.tvFileExpireDay.visible()
                            binding.tvFileStateOrExpireDayNum.text =
                                messageList.data.expireDayNum.toString()
                        } else {
                            binding.tvFileInfoNormal.visible()
                            binding.clFileInfo.invisible()
                        }
                        // The choose icon appears only in toggle mode. The manage icon below
                        // follows the opposite rule.
                        if (adapter.toggleMode) {
                            binding.ivChoose.visible()
                        } else {
                            binding.ivChoose.invisible()
                        }
                        // checkedPosition is synced from the model on each bind. A selected item's
                        // position is added at most once, and an unselected item's position is
                        // removed, so the list reflects the rows bound so far.
                        if (messageList.selected) {
                            if (!adapter.checkedPosition.contains(holder.adapterPosition)) {
                                adapter.checkedPosition.add(holder.adapterPosition)
                            }
                            binding.ivChoose.setImageResource(R.drawable.ic_file_selected)
                        } else {
                            if (adapter.checkedPosition.contains(holder.adapterPosition)) {
                                adapter.checkedPosition.remove(holder.adapterPosition)
                            }
                            binding.ivChoose.setImageResource(R.drawable.ic_file_unselected)
                        }
                        if (adapter.toggleMode) {
                            binding.ivManage.invisible()
                        } else {
                            binding.ivManage.visible()
                        }
                    }
                    // An empty extra makes parseObject return null, which is turned into a
                    // JSONException. Both bad and empty extra therefore fall back to "未知" as the
                    // sender.
                    try {
                        val sendName =
                            (JSON.parseObject(messageList.data.extra) ?: throw JSONException("extra is empty"))
                                .getString("sendName")
                        if (messageList.data.expireDayNum >= 0) {
                            // The text goes to whichever info view the expireDayNum check above
                            // made visible.
                            binding.tvFileInfo.text = "$fileSize · $sendName "
                        } else {
                            binding.tvFileInfoNormal.text = "$fileSize · $sendName 上传于$sendDate"
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        if (messageList.data.expireDayNum >= 0) {
                            binding.tvFileInfo.text = "$fileSize · 未知 "
                        } else {
                            binding.tvFileInfoNormal.text = "$fileSize · 未知 上传于$sendDate"
                        }
                    }
                }

                // Disabled rows show the name, size, sender and a state label, but no selection or
                // manage controls.
                FileState.DELETED, FileState.EXPIRED, FileState.DIRTY -> {
                    val binding = (holder.viewBinding ?: let {
                        val obj = ItemListFileSettingDisabledBinding::class.java
                        val bind = obj.getMethod("bind", View::class.java)
                        val m = bind.invoke(null, holder.itemView) as ItemListFileSettingDisabledBinding
                        holder.viewBinding = m
                        m
                    }) as ItemListFileSettingDisabledBinding
                    val messageList = holder.getModel<FileListResponse.FileItem>()
                    val uri = Uri.parse(messageList.data.messageContent)
                    // A missing fileName becomes an empty string here instead of staying null.
                    val fileName = uri.getQueryParameter("fileName") ?: ""
                    if (messageList.data.msgType == MsgType.FOLDER) {
                        // For folders with an empty name the text stays null, not "未知文件". A
                        // non-empty name with no dot is kept as is, as in the normal branch.
                        binding.tvFileName.text =
                            fileName.takeIf { it.isNotEmpty() }?.run {
                                if (contains(".")) substring(0, lastIndexOf(".")) else this
                            }
                        binding.ivFileLogo.setImageResource(R.drawable.ic_folder_file)
                    } else {
                        binding.tvFileName.text = fileName.ifEmpty { "未知文件" }
                        // The icon is chosen from the raw name, which may be empty.
                        ConversationModel.setFileTypeImg(binding.ivFileLogo, fileName)
                    }
                    val msgFileSize = uri.getQueryParameter("fileSize")
                    val fileSize = if (msgFileSize == null) {
                        "未知大小"
                    } else {
                        try {
                            FileSettingActivity.byte2FitMemorySize(msgFileSize.toLong()) ?: "未知大小"
                        } catch (e: Exception) {
                            if (msgFileSize.contains("?")) {
                                FileSettingActivity.byte2FitMemorySize(
                                    msgFileSize.substring(
                                        0,
                                        msgFileSize.indexOf("?")
                                    ).toLong()
                                ) ?: "未知大小"
                            } else {
                                "未知大小"
                            }
                        }
                    }

                    // EXPIRED and DIRTY share the "已过期" label. Only DELETED shows "已删除".
                    binding.tvFileStateOrExpireDayNum.text =
                        when (messageList.data.fileState) {
                            FileState.EXPIRED, FileState.DIRTY -> "已过期"
                            FileState.DELETED -> "已删除"
                            else -> ""
                        }
                    // This line has no upload date. A missing or unparsable extra gives "$fileSize
                    // · 未知 ".
                    binding.tvFileInfo.text = try {
                        "$fileSize · ${
                            (JSON.parseObject(messageList.data.extra) ?: throw JSONException("extra is empty")).getString("sendName")
                        } "
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        "$fileSize · 未知 "
                    }
                }

                else -> {
                }
            }
        }
    }
}
