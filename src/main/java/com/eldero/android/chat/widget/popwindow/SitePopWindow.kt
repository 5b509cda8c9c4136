/*
 * Shows the user's sites in a full-width popup list and lets the user switch the current
 * organization to one of them. setSiteData records the selected site id before rebuilding the
 * list, because the layout for each row is chosen by comparing against it. Tapping a row asks the
 * user service to switch to a copy of the current organization carrying the tapped site's id and
 * name. Showing and dismissing each post a state event on the "OrganizationPopWindow" tag, while
 * the background view fades in after showing and fades out on dismiss.
 */
package com.eldero.android.chat.widget.popwindow

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.event.OrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowContent
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowCurrentBinding
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowOthersBinding
import com.eldero.android.chat.databinding.PopupWindowSiteBinding
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

class SitePopWindow(private val context: Context) : PopupWindow() {
    private val binding: PopupWindowSiteBinding by lazy {
        PopupWindowSiteBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Set only while super.dismiss runs, so a dismiss call made during that time returns early
     * instead of animating and dismissing again.
     */
    private var isDismiss = false
    var selectedSiteId: String? = null

    /**
     * Resolved on first use; when it is null, tapping a row does nothing.
     */
    internal val userService: UserSpi? by lazy { UserSpi::class.service() }

    init {
        initView()
    }

    private fun initView() {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置动画
        animationStyle = R.style.OrganizationPopWindowStyle

        // Focusable plus outside-touchable lets a touch outside the popup close it.
        isFocusable = true
        isOutsideTouchable = true

        binding.bgRootView.onAvoidDuplicateClick {
            dismiss()
        }
        // Installs the adapter with an empty list so the list is configured before any site data
        // arrives.
        initRv(listOf())
        update()
    }

    private fun initRv(list: List<UserSiteData>) {
        binding.rvSite.linear().setup {
            addType<UserSiteData> {
                // A null selectedSiteId matches only items whose siteId is also null, so before
                // setSiteData most rows use the "others" layout.
                if (selectedSiteId == siteId) {
                    R.layout.item_list_organization_pop_window_current
                } else {
                    R.layout.item_list_organization_pop_window_others
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.item_list_organization_pop_window_current -> {
                        val binding = getBinding<ItemListOrganizationPopWindowCurrentBinding>()
                        val model = getModel<UserSiteData>()
                        binding.ivOrganizationLogo.visibility = View.GONE
                        binding.tvOrganizationName.text = model.siteName
                    }
                    R.layout.item_list_organization_pop_window_others -> {
                        val binding = getBinding<ItemListOrganizationPopWindowOthersBinding>()
                        val model = getModel<UserSiteData>()
                        binding.ivOrganizationLogo.visibility = View.GONE
                        binding.tvOrganizationName.text = model.siteName
                    }
                }
            }

            onClick(R.id.cl_organization_item) {
                val model = getModel<UserSiteData>()
                // With no current organization the tap is ignored; the copy keeps the old
                // organization's other fields and replaces only siteId and siteName.
                userService?.currentOrganization?.let { oldSite ->
                    userService?.switchOrganizationSync(
                        oldSite.copy(
                            siteId = model.siteId,
                            siteName = model.siteName
                        )
                    ) {
                        // On a failed switch no event is sent and the popup stays open.
                        if (it) {
                            sendEvent(UpdateOrganizationPopWindowContent(oldSite.copy(siteId = model.siteId, siteName = model.siteName)), "OrganizationPopWindow")
                            dismiss()
                        }
                    }
                }
            }

        }.models = list
    }

    override fun dismiss() {
        // Posted before the guard, so even a dismiss call made while super.dismiss is running
        // still sends DISMISS.
        sendEvent(UpdateOrganizationPopWindowState(OrganizationPopWindowState.DISMISS), "OrganizationPopWindow")
        if (isDismiss) return
        binding.bgRootView.animate().alpha(0f).setDuration(50).start()
        isDismiss = true
        super.dismiss()
        isDismiss = false
    }

    /**
     * selectedSiteId must be set before initRv so the new rows pick their layout against the new
     * selection.
     */
    fun setSiteData(data: List<UserSiteData>, selectedOrganization: Organization) {
        selectedSiteId = selectedOrganization.siteId
        initRv(data)
    }

    override fun showAsDropDown(view: View?) {
        try {
            // On API level 24 the popup is placed by hand at the anchor's bottom edge in window
            // coordinates, for example an anchor at y 200 with height 48 gives y 248.
            if (Build.VERSION.SDK_INT == 24) {
                val location = IntArray(2)
                // A null anchor throws here and is caught below, so nothing is shown and no SHOW
                // event is sent.
                view!!.getLocationInWindow(location)
                this.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    0,
                    view.height + location[1]
                )
            } else {
                super.showAsDropDown(view)
            }
            isDismiss = false
            // Dims the background to 0.3 alpha over 100 ms, starting 250 ms after showing.
            binding.bgRootView.animate().alpha(0.3f).setDuration(100).setStartDelay(250).start()
            sendEvent(UpdateOrganizationPopWindowState(OrganizationPopWindowState.SHOW), "OrganizationPopWindow")
        } catch (e: Exception) {
            // Any failure while showing is only printed, and the popup stays hidden.
            e.printStackTrace()
        }
    }
}
