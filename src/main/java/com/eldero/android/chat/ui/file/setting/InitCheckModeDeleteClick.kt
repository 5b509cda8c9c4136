/*
 * Handles delete in selection mode. If no item is both selected and NORMAL, it shows a toast and
 * returns. Otherwise it branches on the activity's chat type: private chats get a toast, and group
 * chats open the delete dialog.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.chat.data.bean.response.FileListResponse.FileItem
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.tiptools.toast.toast

/*** 删除 ***/
class InitCheckModeDeleteClick(val adapter: BindingAdapter,val activity: FileSettingActivity): Function1<View,Unit>{
    override fun invoke(it: View) {
        (adapter.models as? List<FileItem>)?.let { list ->
            val selecteds = list.asSequence().filter(DeleteCheckSelectedFilter).map(
                DeleteCheckIdentity).toList()//将选择的文件得到选择文件对象列表
            if (selecteds.isEmpty()) {
                toast("请选择要删除的文件")
                return
            }
        }
        // If models is null or not a List, the guard above is skipped and this branch runs
        // directly. Chat types other than the two listed do nothing.
        when(activity.chatType){
            FileSettingChatType.PRIVATE_CHAT->{
                toast("单聊文件暂不支持删除")
            }
            FileSettingChatType.GROUP_CHAT->{
                //显示删除弹框
                activity.showDeleteDialog()
            }
            else->{

            }
        }
    }
}
