/*
 * Binds one folder or file row: its name, a type icon, a size-and-upload line, and either the
 * choose icon or the manage icon, depending on toggle mode. The view binding is created on first
 * bind and cached on the holder. Each bind also brings the adapter's checkedPosition list into
 * line with the item's selected flag.
 */
package com.eldero.android.chat.ui.file.folder

import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.invisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.chat.R
import com.eldero.android.chat.conversation.ConversationModel
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.databinding.ItemListFileSettingBinding
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 文件夹/文件绑定
 */
internal class FileItemBinder(
    private val adapter: BindingAdapter,
    private val activity: FolderSettingActivity,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Footer rows use another layout and are skipped here.
        if (holder.itemViewType != R.layout.item_list_footer_file_settting) {
            // Reuse the binding cached on the holder; on first bind, bind the item view and store
            // it for later rebinds.
            val binding = holder.viewBinding?.run {
                this as ItemListFileSettingBinding
            } ?: kotlin.run {
                val binding = ItemListFileSettingBinding.bind(holder.itemView)
                holder.viewBinding = binding
                binding
            }
            val item = holder.getModel<FolderItem>()
            binding.tvFileName.text = item.fullName
            if (item.file) {
                ConversationModel.setFileTypeImg(binding.ivFileLogo, item.fullName)//设置文件格式图标
            } else {
                binding.ivFileLogo.setImageResource(R.drawable.ic_folder_file)
            }
            var str = ""
            // A size of zero or less gives no size text; if formatting throws, the text becomes
            // 未知大小.
            val size: Long? = item.size.takeIf { it > 0 }//获取文件大小
            size?.let { size ->
                str = runCatching {
                    FileSettingActivity.byte2FitMemorySize(size)
                }.getOrDefault("未知大小") ?: ""
            }
            val dataText: String =
                TimeUtils.formatDate8(item.lastModify) ?: "未知时间"
            binding.tvFileInfoNormal.visible()
            binding.clFileInfo.invisible()


            if (!item.file) {
                binding.ivManage.gone()
            } else {
                binding.ivManage.visible()
            }
            // Toggle mode hides the manage icon even for files; outside it, the icon comes back
            // only for files.
            if (adapter.toggleMode) {//文件选择是否显示
                binding.ivChoose.visible()
                binding.ivManage.invisible()
            } else {
                binding.ivChoose.invisible()
                if (item.file) binding.ivManage.visible()
            }
            // A selected position is added to checkedPosition once, and an unselected one is
            // removed.
            if (item.selected) {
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
            // With size text S, the line reads "S · publisher 上传于date"; with empty size text it
            // starts at the publisher.
            binding.tvFileInfoNormal.text =
                "${str.takeIf { it.isNotEmpty() }?.let { "$it · " } ?: ""}${activity.publisher} 上传于$dataText"

        }

    }

}
