/*
 * Provides a full-width drop-down popup that lists organizations, marks the selected one and
 * switches organization on tap. Construction inflates the binding, sets the window properties and
 * binds an empty list. setOrganizationData stores the selection first, then rebuilds the list.
 * Showing and dismissing fade a background view and broadcast SHOW and DISMISS state events tagged
 * "OrganizationPopWindow". A successful switch broadcasts UpdateOrganizationPopWindowContent and
 * then dismisses, and isDismiss guards dismiss against nested calls.
 */
package com.eldero.android.chat.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.event.OrganizationPopWindowState
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowContent
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.getDefaultOrganizationLogoRes
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.R
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowCurrentBinding
import com.eldero.android.chat.databinding.ItemListOrganizationPopWindowOthersBinding
import com.eldero.android.chat.databinding.PopupWindowOrganizationBinding
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

@SuppressLint("ResourceType")
class OrganizationPopWindow(
    val context: Context,

    ) : PopupWindow() {
    /**
     * Inflated on first access, which happens in initView during construction.
     */
    private val binding by lazy { PopupWindowOrganizationBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Read only when rows are laid out, so changing it has no effect until initRv runs again.
     */
    var selectedOrganization: Organization? = null
    /**
     * If this is null, row taps do nothing.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * This runs before isDismiss's initializer further down, so initView must not read isDismiss.
     */
    init {
        initView()
    }

    /**
     * Each call runs setup again on the RecyclerView and assigns the new models.
     */
    private fun initRv(data: List<Organization>) {
        binding.rvOrganization.linear().setup {
            addType<Organization> {
                // Example: if the selected organizationId is 5, the row with id 5 gets the
                // "current" layout and every other row gets "others".
                if (selectedOrganization?.organizationId == organizationId) R.layout.item_list_organization_pop_window_current else R.layout.item_list_organization_pop_window_others
            }
            onBind {
                // The layout resource id returned by addType serves as the view type.
                when (itemViewType) {
                    R.layout.item_list_organization_pop_window_current -> {
                        val binding =
                            getBinding<ItemListOrganizationPopWindowCurrentBinding>()
                        Glide.with(this@OrganizationPopWindow.context)
                            .load(getModel<Organization>().icon)
                            .placeholder(getDefaultOrganizationLogoRes())
                            .into(binding.ivOrganizationLogo)
                        val organization = getModel<Organization>()
                        val siteName = organization.siteName
                        // An empty siteName falls back to name, while a whitespace-only siteName
                        // is shown as it is.
                        binding.tvOrganizationName.text = siteName.ifEmpty { organization.name }
                    }
                    R.layout.item_list_organization_pop_window_others -> {
                        val binding =
                            getBinding<ItemListOrganizationPopWindowOthersBinding>()
                        Glide.with(this@OrganizationPopWindow.context)
                            .load(getModel<Organization>().icon)
                            .placeholder(getDefaultOrganizationLogoRes())
                            .into(binding.ivOrganizationLogo)
                        val organization = getModel<Organization>()
                        val siteName = organization.siteName
                        binding.tvOrganizationName.text = siteName.ifEmpty { organization.name }
                    }
                }
            }
            onClick(R.id.cl_organization_item) {
                val organization = getModel<Organization>()
                // On failure the popup stays open and no event is sent.
                userService?.switchOrganizationSync(organization) { success ->
                    if (success) {
                        sendEvent(
                            UpdateOrganizationPopWindowContent(
                                organization
                            ),
                            "OrganizationPopWindow"
                        )
                        // This dismiss also sends the DISMISS state event.
                        dismiss()
                    }
                }
            }
        }.models = data
    }

    private fun initView() {
        contentView = binding.root
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.OrganizationPopWindowStyle
        // Being focusable together with outside-touchable lets a tap outside the popup close it.
        isFocusable = true
        isOutsideTouchable = true
        binding.bgRootView.onAvoidDuplicateClick {
            dismiss()
        }
        // Starts with an empty list until setOrganizationData supplies rows.
        initRv(listOf())
        update()
    }

    override fun dismiss() {
        // Sent before the guard, so a nested call still emits DISMISS again.
        sendEvent(UpdateOrganizationPopWindowState(OrganizationPopWindowState.DISMISS), "OrganizationPopWindow")
        // isDismiss is true only while super.dismiss() runs, so a call made during that window
        // returns here.
        if (isDismiss) return
        // Fades the background out over 50 ms without waiting for the animation to finish.
        binding.bgRootView.animate().alpha(0.0f).setDuration(50).start()
        isDismiss = true
        super.dismiss()
        // Reset so the next show and dismiss cycle runs normally.
        isDismiss = false
    }

    private var isDismiss = false

    fun setOrganizationData(data: List<Organization>, selectedOrganization: Organization) {
        // Set before initRv so each row's layout choice sees the new selection.
        this.selectedOrganization = selectedOrganization
        initRv(data)
    }

    override fun showAsDropDown(anchor: View?) {
        try {
            // On API 24 the popup is placed by hand just below the anchor in window coordinates:
            // an anchor at y=200 with height 48 gives y=248.
            if (Build.VERSION.SDK_INT == 24) {
                val location = IntArray(2)
                // A null anchor throws here, and the catch below handles it.
                anchor!!.getLocationInWindow(location)
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.height)
            } else {
                super.showAsDropDown(anchor)
            }
            isDismiss = false
            // Dims the background to alpha 0.3 over 100 ms, starting after a 250 ms delay.
            binding.bgRootView.animate().alpha(0.3f).setDuration(100).setStartDelay(250).start()
            sendEvent(UpdateOrganizationPopWindowState(OrganizationPopWindowState.SHOW), "OrganizationPopWindow")
        } catch (e: Exception) {
            // Any failure is only printed, and no SHOW event is sent.
            e.printStackTrace()
        }
    }
}
