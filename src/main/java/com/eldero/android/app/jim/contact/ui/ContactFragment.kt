/*
 * Drives the contacts screen: the toolbar with group creation, a search field that opens a web
 * search page, pull-to-refresh, and a list that shows several item types. initView builds these
 * views and onReceive subscribes to intent results from the requester and to the list items.
 * onTransmit asks the requester to load the current user, and a pull-to-refresh sends the same
 * request again. Each result that carries a StateFlow is collected inside
 * repeatOnLifecycle(STARTED). Collection therefore pauses while the view is stopped and resumes
 * when it is started again.
 */
package com.eldero.android.app.jim.contact.ui

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.ImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.R as BaseR
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.contact.R
import com.eldero.android.app.jim.contact.data.model.ContactGroupTitle
import com.eldero.android.app.jim.contact.data.model.ContactItemDivider
import com.eldero.android.app.jim.contact.data.model.ContactItemEntrance
import com.eldero.android.app.jim.contact.databinding.ContactFragmentContactBinding
import com.eldero.android.app.jim.contact.domain.ContactIntent
import com.eldero.android.app.jim.contact.domain.ContactRequester
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.api.anno.FragmentAnno
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.eldero.android.platform.statusbar.statusMargin
import kotlinx.coroutines.flow.StateFlow

@FragmentAnno("contact/contact")
class ContactFragment :
    BaseJIMFragment<ContactStateHolder, ContactFragmentContactBinding>() {

    /**
     * Scoped to this fragment through viewModels, so it outlives configuration changes. It is
     * internal so the helper click and bind classes can reach it.
     */
    internal val requester: ContactRequester by viewModels()

    /**
     * Created lazily, so requireContext runs only on first use, once the fragment is attached. One
     * loader is then reused for every avatar in the list, showing the default avatar while loading
     * and on error.
     */
    internal val avatarImageLoader by lazy {
        ImageLoader.Builder(requireContext())
            .crossfade(true)
            .placeholder(BaseR.drawable.ic_default_avatar)
            .error(BaseR.drawable.ic_default_avatar)
            .diskCache(AvatarImageLoaderFactory(this@ContactFragment))
            .build()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 初始化顶部工具栏
        initTopToolbar()
        // 初始化搜索栏
        initSearchBar()
        // 初始化刷新布局
        initRefreshLayout()
        // 初始化联系人列表
        initContactList()
    }

    override fun initData() {

    }

    override fun onReceive() {
        // 接收MVI事件
        onReceiveMVI()
        // 观察联系人列表
        observeContactList()
    }

    override fun onResume() {
        // Runs on every resume, so the white status bar with dark icons is set again each time
        // this screen returns to the foreground.
        super.onResume()
        // 设置状态栏
        statusBarColor(Color.WHITE)
        requireActivity().darkMode(true)
        // 给toolBar根布局添加顶部状态栏高度的margin
        binding.includeTopToolbar.root.statusMargin()
    }

    /**
     * Also called from the refresh handler, so pulling down reloads the current user and reruns
     * everything that depends on it.
     */
    override fun onTransmit() {
        // 获取当前用户信息
        requester.transmit(ContactIntent.LoadCurrentUser(requireContext()))
    }

    /**
     * init top toolbar
     */
    private fun initTopToolbar() {
        binding.includeTopToolbar.apply {
            tvTitle.text = "通讯录"
            
            // 设置创建群聊功能
            viewStates.groupService?.let { groupSpi ->
                groupSpi.registerCreateGroupChat(this@ContactFragment) { output ->
                    // 创建群聊回调处理
                    output?.group?.let { group ->
                        // 跳转到群聊页面
                        viewStates.iMService?.jumpToChatActivity(
                            group.groupName,
                            requireContext(),
                            ChatType.GROUP,
                            null,
                            group.groupId
                        )
                    }
                }?.let { createGroupLauncher ->
                    viewStates.personSelectorService?.registerSelectForGroupCreation(
                        this@ContactFragment,
                        CreateGroupChatSelectionHandler(createGroupLauncher)
                    )?.let { selectLauncher ->
                        // 点击先选择成员，再创建群聊
                        includeTopMenu.ivCreateGroup.onAvoidDuplicateClick(
                            block = CreateGroupSelectorHandler(selectLauncher, this@ContactFragment)
                        )
                    }
                }
            }
        }
    }

    /**
     * init search bar
     */
    private fun initSearchBar() {
        binding.includeSearchBar.etSearch.apply {
            // With both focus flags off, a tap does not raise the keyboard, so the field acts only
            // as a button that opens the search page.
            isFocusable = false
            isFocusableInTouchMode = false
            onAvoidDuplicateClick {
                // The search page URL is built from the configured base URL.
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url",
                        "${viewStates.configService?.baseUrl}/jmopen_files/webapp/html5/jsearch/index.html?nav=noshow#/")
                    .withString("topType", "1")
                    .navigation()
            }
        }
    }


    /**
     * init refresh layout
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            // The list is loaded in one go, so only pull-down refresh is enabled.
            setEnableLoadMore(false)
            onRefresh {
                onTransmit()
            }
        }
    }


    /**
     * init contact list
     */
    private fun initContactList() {
        // Each model class is tied to its layout, and both entrance kinds share one layout.
        // Binding and the three item clicks are handed to helper classes that receive this
        // fragment. Each click is matched by a view id inside the item layout.
        binding.rvContact.linear().setup {
            addType<ContactItemEntrance.MyGroup>(R.layout.contact_item_entrance)
            addType<ContactItemEntrance.MyOtherOrganization>(R.layout.contact_item_entrance)
            addType<Organization>(R.layout.contact_item_hierarchies_title)
            addType<UserDepartment>(R.layout.contact_item_hierarchies)
            addType<ContactGroupTitle>(R.layout.contact_item_group_title)
            addType<User>(R.layout.contact_item_contact)
            addType<ContactItemDivider>(R.layout.contact_item_divider)
            onBind(ContactItemBindAction(fragment = this@ContactFragment))
            onClick(R.id.cl_item_entrance, block = ContactEntranceClickAction(this@ContactFragment))
            onClick(R.id.cl_item_hierarchy, block = ContactDepartmentClickAction(this@ContactFragment))
            onClick(R.id.cl_item_contact, block = ContactItemClickListener(this@ContactFragment))
        }
    }



    /**
     * on receive mvi
     */
    private fun onReceiveMVI() {
        // Only LoadCurrentUser and LoadMessages are acted on. Other intents, and results whose
        // flow is null, are ignored.
        requester.receive(this) { api ->
            when (api) {
                is ContactIntent.LoadCurrentUser -> {
                    api.userInfo?.let { onUserInfoLoaded(it) }
                }
                is ContactIntent.LoadMessages -> {
                    api.chatMessages?.let { onChatMessagesLoaded(it) }
                }
                else -> {}
            }
        }
    }

    /**
     * observe contact list
     */
    private fun observeContactList() {
        scopeLife {
            // The list items are collected only while the view is at least STARTED. The collection
            // is cancelled on stop and restarted on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeContactItems()
            }
        }
    }


    /**
     * on user info loaded
     */
    private fun onUserInfoLoaded(userInfoFlow: StateFlow<CurrentUser?>) {
        // Every LoadCurrentUser result received here launches its own collector for the flow it
        // carries.
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectUserInfo(userInfoFlow)
            }
        }
    }


    /**
     * on chat messages loaded
     */
    private fun onChatMessagesLoaded(chatMessagesFlow: StateFlow<List<ChatMessage>>) {
        // Same lifecycle-bound collection as for user info, applied to the chat message flow.
        scopeLife {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectChatMessages(chatMessagesFlow)
            }
        }
    }
}
