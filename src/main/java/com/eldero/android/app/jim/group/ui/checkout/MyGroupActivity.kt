/*
 * Shows the user's groups as fragments in a ViewPager2 tied to a TabLayout, under a white toolbar
 * with dark status-bar icons. The back icon, the back text and system back all finish the
 * activity. The operation button creates a group in two steps. A person-selector launcher,
 * preloaded with the current user as a locked member, passes the chosen items to a create-chat
 * launcher. When that launcher returns a chat with a group, the group's chat screen opens.
 */
package com.eldero.android.app.jim.group.ui.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.adapter.JIMPagerAdapter
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.group.databinding.GroupActivityMyGroupBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor

import kotlinx.serialization.builtins.ListSerializer

class MyGroupActivity : BaseJIMActivity<MyGroupStateHolder, GroupActivityMyGroupBinding>() {

    companion object {
        fun start(context: Context) {
            // No arguments are given, so the intent carries no extras.
            val params = emptyArray<Pair<String, Any?>>()
            val intent = Intent(context, MyGroupActivity::class.java)
            if (params.isNotEmpty()) {
                intent.withArguments(*params)
            }
            // A context that is not an Activity has no task of its own to start into, so the
            // intent is marked with newTask first.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    override fun onTransmit() {
    }

    override fun initView() {
        super.initView()

        statusBarColor(this, Color.WHITE)
        darkMode(this, true)
        initTopToolbar()
        initViewPager()
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            root.run {
                setBackgroundColor(Color.WHITE)
            }
            // System back goes to the same handler as the two toolbar buttons, so every back path
            // finishes the activity.
            onBackPressedDispatcher.addCallback { initTopToolbarOnBack(this@MyGroupActivity) }
            ivBack.onAvoidDuplicateClick { initTopToolbarOnBack(this@MyGroupActivity) }
            tvBack.onAvoidDuplicateClick { initTopToolbarOnBack(this@MyGroupActivity) }
            tvTitle.text = "我的群组"
            tvOperation.apply {
                // Launchers are registered during setup and only launched on click, because the
                // Activity Result API does not allow registering once the activity is started. If
                // groupService is null, return@run skips the rest of the button setup, so the
                // button gets no text and no click handler.
                val createChatLauncher =
                    viewStates.groupService?.registerCreateGroupChat(this@MyGroupActivity) { chat ->
                        chat?.group?.run {
                            viewStates.iMService?.jumpToChatActivity(
                                groupName,
                                this@MyGroupActivity,
                                ChatType.GROUP,
                                null,
                                groupId
                            )
                        }
                    } ?: return@run
                // Registered after createChatLauncher because its callback launches that launcher.
                // A null personSelectorService also leaves the button unconfigured.
                val selectLauncher =
                    viewStates.personSelectorService?.registerSelectForGroupCreation(this@MyGroupActivity) { selected ->
                        selected ?: return@registerSelectForGroupCreation
                        createChatLauncher.launch(CreateGroupChatInput(selected.selectedItems))
                    } ?: return@run
                this.text = "发起群聊"
                this.setTextColor(Color.parseColor("#333333"))
                this.textSize = 15f
                this.onAvoidDuplicateClick {
                    this@MyGroupActivity.scopeLife {
                        // If userService or its result is null, selector stays null and the
                        // selector opens without preselected members.
                        val user = userService?.queryCurrentUserInfo()
                        // Preselect the current user as the first member of the new group
                        val selector = user?.let {
                            val selfItem = SelectedItem(
                                id = it.userId,
                                name = it.name,
                                avatar = it.avatar,
                                // The current user is always a member and cannot be deselected.
                                enSelected = false,
                                selectedTime = System.currentTimeMillis()
                            )

                            // The preselected list travels as a JSON string: one SelectedItem
                            // locked (not deselectable) and stamped with the current time.
                            PersonSelectorScene.CreateGroup(
                                initialMembers = AppConfig.jsonDecoder.encodeToString(
                                    ListSerializer(SelectedItem.serializer()),
                                    listOf(selfItem)
                                )
                            )
                        }

                        selectLauncher.launch(selector)
                    }
                }
            }
        }
    }

    private fun initTopToolbarOnBack(activity: Activity) {
        activity.finish()
    }

    /**
     * Keeps the selected tab in step when the page changes by swipe; true also moves the
     * indicator.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
        }
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            // Keeps one page on each side of the current one built.
            offscreenPageLimit = 1
            // Titles come from viewStates.tabTitles by the same position, so that list needs an
            // entry for every fragment index or configureTab fails.
            adapter = JIMPagerAdapter(supportFragmentManager, viewStates.fragments, lifecycle)
            registerOnPageChangeCallback(changeCallback)
        }
        // The adapter is set above first because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }
        mediator.attach()
    }

    /**
     * Assigned only in initViewPager; reading it earlier throws.
     */
    private lateinit var mediator: TabLayoutMediator

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = viewStates.tabTitles[position]
    }
}
