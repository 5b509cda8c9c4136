/*
 * Supplies the bulletin pages for the banner's pager from a list it owns, and reports clicks to
 * listeners that the banner passes in. setBulletins replaces the whole list, while removeBulletin
 * drops one entry by id. Each holder shows the content, the publisher name and an avatar loaded
 * with Coil. It reads the listener fields only when a click happens, so listeners set after
 * binding still apply.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldero.android.app.jim.base.R
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.im.databinding.ImItemBulletinTopBannerBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

/**
 * The banner reads this list's size through getItemCount to decide whether to fold.
 */
class BulletinTopBannerAdapter(
    private val bulletins: MutableList<GroupBulletin> = mutableListOf()
) : RecyclerView.Adapter<BulletinTopBannerAdapter.BulletinViewHolder>() {

    private var onBulletinClickListener: ((bulletin : GroupBulletin) -> Unit)? = null
    private var onCloseClickListener: ((id : String) -> Unit)? = null

    override fun getItemCount(): Int = bulletins.size

    /**
     * Matches on iid. Only the first match is removed and only its position is notified; an
     * unknown id changes nothing.
     */
    fun removeBulletin(bulletinId : String) {
        val removeBulletin = bulletins.find {
            it.iid == bulletinId
        }
        removeBulletin?.let {
            val index = bulletins.indexOf(it)
            bulletins.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setBulletins(bulletins : List<GroupBulletin>) {
        this.bulletins.clear()
        // Elements are copied into the owned list, so later changes to the caller's list are not
        // seen.
        this.bulletins.addAll(bulletins)
        notifyDataSetChanged()
    }

    fun setOnBulletinClickListener(listener: (bulletin: GroupBulletin) -> Unit) {
        this.onBulletinClickListener = listener
    }

    fun setOnCloseClickListener(listener: (id : String) -> Unit) {
        this.onCloseClickListener = listener
    }

    override fun onBindViewHolder(holder: BulletinViewHolder, position: Int) {
        holder.bind(bulletins[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletinViewHolder {
        val context = parent.context
        return BulletinViewHolder(
            ImItemBulletinTopBannerBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Inner, so its click handlers read the adapter's current listener fields.
     */
    inner class BulletinViewHolder(
        private val binding: ImItemBulletinTopBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up once per holder on first bind. It may be null, and then "null" stands for the
         * base URL in the avatar address.
         */
        private val configService: ConfigSpi? by lazy {
            service(ConfigSpi::class)
        }

        fun bind(bulletin: GroupBulletin) {
            with(binding) {
                tvContent.text = bulletin.content
                // 加载头像
                var url = "${configService?.baseUrl}/${bulletin.sendAvatar}"
                // The address joins the base URL and sendAvatar with a slash. The default oval
                // avatar shows while loading and when the request fails.
                val imageLoader = Coil.imageLoader(ivAvatar.context)
                val request = ImageRequest.Builder(ivAvatar.context)
                request.data(url)
                request.target(ivAvatar)
                request.crossfade(true)
                request.transformations(RoundedCornersTransformation(7f, 7f, 7f, 7f))
                request.placeholder(R.drawable.ic_default_oval_avatar)
                request.error(R.drawable.ic_default_oval_avatar)
                imageLoader.enqueue(request.build())
                tvPublisher.text = bulletin.sendName
                // Handlers are reset on every bind, so a recycled holder reports the bulletin it
                // now shows.
                root.onAvoidDuplicateClick {
                    onBulletinClickListener?.invoke(bulletin)
                }
                tvContent.onAvoidDuplicateClick {
                    onBulletinClickListener?.invoke(bulletin)
                }
                ivClose.onAvoidDuplicateClick {
                    onCloseClickListener?.invoke(bulletin.iid)
                }
            }
        }
    }


}
