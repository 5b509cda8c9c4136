/*
 * Lists live playback records in a RecyclerView, one row per LivePlaybackBean. getBinding inflates
 * each row and getHolder wraps it in PlaybackHolder, which fills in the text and the cover image.
 * onBindViewHolder then wires the delete and forward buttons, each behind a confirmation dialog.
 * Button results go out through OnButtonClickListener, and the owner calls notifyDelete afterwards
 * to drop the row from mInfos.
 */
package com.eldero.android.chat.live

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.eldero.android.base.BaseHolder
import com.eldero.android.base.BaseRecyclerViewAdapter
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.AdapterLivePlaybackBinding
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.loader.ImageLoader

/**
 * userId is compared with each record's creatorId to decide whether that row's delete button is
 * shown.
 */
class LivePlaybackAdapter(val userId: String?) :
    BaseRecyclerViewAdapter<LivePlaybackBean, AdapterLivePlaybackBinding>() {

    private var onButtonClickListener: OnButtonClickListener? = null

    override fun getBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): AdapterLivePlaybackBinding {
        return AdapterLivePlaybackBinding.inflate(inflater, parent, false)
    }

    override fun getHolder(
        binding: AdapterLivePlaybackBinding,
        viewType: Int,
    ): BaseHolder<LivePlaybackBean, AdapterLivePlaybackBinding> {
        return PlaybackHolder(binding)
    }

    /**
     * Removes the record and animates only that row away; position must still be a valid index
     * into mInfos.
     */
    fun notifyDelete(position: Int) {
        mInfos.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    /**
     * The bean is looked up by holder.adapterPosition rather than i. The delete callback reads
     * adapterPosition again when clicked, so a row that moved up after an earlier notifyDelete
     * reports its current index.
     */
    override fun onBindViewHolder(holder: BaseHolder<LivePlaybackBean, AdapterLivePlaybackBinding>, i: Int) {
        super.onBindViewHolder(holder, i)
        val adapterPosition = holder.adapterPosition
        val bean = mInfos[adapterPosition]
        val ivMore = holder.binding.ivMore
        // Only the creator may delete a playback
        ivMore.changeVisibility(userId == bean.creatorId)
        ivMore.setSingleClick {
            AlertDialog.Builder(holder.itemView.context)
                .setMessage("确定要删除直播回放记录吗？")
                .setPositiveButton("删除") { dialog, _ ->
                    onButtonClickListener?.onDelete(bean.iid, holder.adapterPosition)
                    dialog.dismiss()
                }
                .setNegativeButton("取消", null)
                .show()
        }
        val ivForward = holder.binding.ivForward
        ivForward.setSingleClick {
            AlertDialog.Builder(holder.itemView.context)
                .setMessage("是否将直播回放发送到群内？")
                .setPositiveButton("发送") { dialog, _ ->
                    onButtonClickListener?.onForward(bean)
                    dialog.dismiss()
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * Fills a row with the name, the time line, the host name and a rounded cover; the error
     * drawable is shown if the cover fails to load.
     */
    class PlaybackHolder(binding: AdapterLivePlaybackBinding) :
        BaseHolder<LivePlaybackBean, AdapterLivePlaybackBinding>(binding) {
        override fun setData(data: LivePlaybackBean, position: Int) {
            binding.tvVideoName.setText(data.videoName)
            val videoDuration = data.videoDuration
            // Duration comes as "HH:mm:ss"
            val showDuration = if (videoDuration.isNullOrEmpty()) {
                ""
            } else {
                // Needs at least three colon-separated parts; a value such as "05:30" would make
                // split[2] throw.
                val split = videoDuration.split(":")
                val hour = split[0]
                val minute = split[1]
                val second = split[2]
                // Leading zero units are dropped but zero padding is kept: "00:00:45" gives "45秒",
                // "00:03:07" gives "03分07秒", "01:02:03" gives "01小时02分03秒".
                if (hour == "00" && minute == "00") {
                    "$second" + "秒"
                } else if (hour == "00" && minute != "00") {
                    "$minute" + "分" + "$second" + "秒"
                } else {
                    "${hour}小时${minute}分${second}秒"
                }
            }
            // A null or empty duration leaves only the creation time followed by a space.
            binding.tvVideoTime.setText("${data.createTime} $showDuration")
            binding.tvCreatorName.setText("主播：${data.creatorName}")
            ImageLoader.Builder()
                .load(data.videoCoverUrl)
                .roundedCorners(4)
                .error(R.drawable.load_default_image)
                .into(binding.ivVideoCover)
                .show()
        }
    }

    /**
     * Neither method changes the list, so a row stays visible until notifyDelete is called.
     */
    interface OnButtonClickListener {
        fun onDelete(id: String, position: Int)
        fun onForward(bean: LivePlaybackBean)
    }
}
