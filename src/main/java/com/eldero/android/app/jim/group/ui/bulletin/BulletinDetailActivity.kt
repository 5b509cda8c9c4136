/*
 * Shows one group bulletin, with its publisher, time and text, and two tabs listing the members
 * who have and have not read it. Data enters as router arguments: initView checks them, initData
 * seeds BulletinDetailStateHolder and onReceive starts the collectors. onTransmit, which also runs
 * on every onRestart, asks GroupBulletinRequester for the detail, while the state holder loads the
 * read status. Detail answers come back through onReceiveMVI into the holder's bulletin flow,
 * which observeBulletin renders, and changes to the read lists retitle the tabs. Owners also get
 * edit, which routes to the edit page with the current bulletin, and delete, which asks for
 * confirmation and finishes with RESULT_OK on success.
 */
package com.eldero.android.app.jim.group.ui.bulletin

import android.graphics.Color
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.adapter.JIMPagerAdapter
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.utils.DecisionDialogContent
import com.eldero.android.app.jim.base.utils.getDefaultOvalLogoRes
import com.eldero.android.app.jim.base.utils.showDecisionDialog
import com.eldero.android.app.jim.group.databinding.GroupActivityBulletinDetailBinding
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinIntent
import com.eldero.android.app.jim.group.domain.bulletin.GroupBulletinRequester
import com.eldero.android.app.jim.group.ui.bulletin.fragment.BulletinDetailReadFragment
import com.eldero.android.app.jim.group.utils.getFormatTimeForBulletin
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.api.anno.AttrValueAutowiredAnno
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Desc: 群公告详情页：公告内容，以及已读、未读成员两个标签页。
 */
@RouterAnno(hostAndPath = "group/bulletin_detail")
class BulletinDetailActivity :
    BaseJIMActivity<BulletinDetailStateHolder, GroupActivityBulletinDetailBinding>() {

    /**
     * Filled from the route's arguments; initView throws if it is null.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null

    /**
     * initManage reads this to decide whether edit and delete are shown.
     */
    @AttrValueAutowiredAnno
    var isOwner: Boolean = false

    @AttrValueAutowiredAnno
    var bulletinId: String? = null

    /**
     * An optional bulletin handed over by the caller; its iid is used when bulletinId is absent.
     */
    @AttrValueAutowiredAnno
    var bulletin: GroupBulletin? = null

    /**
     * Sends a GroupBulletinIntent through transmit and hands the answered intent back to
     * onReceiveMVI through receive.
     */
    private val requester: GroupBulletinRequester by viewModels()

    private lateinit var mediator: TabLayoutMediator

    override fun initView() {
        super.initView()
        statusBarColor(this, Color.WHITE)
        darkMode(this, true)

        // The bulletin id may come alone or with the bulletin; every request needs one of them.
        if (groupId == null) throw IllegalStateException("groupId can not be null")
        if (bulletinId == null) bulletinId = bulletin?.iid
        // isNullOrEmpty also rejects an empty id, which the plain null check on groupId above does
        // not.
        if (bulletinId.isNullOrEmpty()) throw IllegalStateException("bulletinId can not be null")

        initTopToolbar()
        initManage()
        initViewPager()
    }

    override fun initData() {
        super.initData()
        // Passing the routed bulletin lets the content render before the detail request returns.
        viewStates.init(groupId ?: "", bulletin)
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeBulletin()
        observeReadStatus()
    }

    /**
     * Reloads the bulletin and its read status each time the page shows, so an edit made on the
     * edit page shows up here.
     */
    override fun onTransmit() {
        val id = bulletinId ?: return
        // The loading and error views are used only while nothing is shown, so a failed refresh
        // over a bulletin already on screen keeps the old content without notice.
        if (viewStates.bulletin.value == null) binding.stateLayout.showLoading()
        requester.transmit(
            netLifeScope().catch {
                if (viewStates.bulletin.value == null) binding.stateLayout.showError()
            },
            GroupBulletinIntent.GetBulletinDetail(id)
        )
        // This runs alongside the detail request; if it fails, the holder logs the error and the
        // tab lists stay unchanged.
        viewStates.loadReadStatus(id)
    }

    override fun onRestart() {
        super.onRestart()
        // The page reloads whenever the activity comes back from being stopped, for example after
        // the edit page closes.
        onTransmit()
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {
            root.setBackgroundColor(Color.WHITE)
            // The system back action and the toolbar arrow both just finish, with no result set.
            onBackPressedDispatcher.addCallback { finish() }
            ivBack.onAvoidDuplicateClick { finish() }
            tvTitle.text = "群公告"
        }
    }

    /**
     * Only the group owner may edit or delete the bulletin.
     */
    private fun initManage() {
        binding.includeContent.includeGroupBulletinManage.run {
            if (!isOwner) {
                ivEdit.gone()
                ivDelete.gone()
                return
            }
            ivEdit.visible()
            ivDelete.visible()
            ivEdit.onAvoidDuplicateClick {
                // The edit page gets the freshest bulletin from the state holder, falling back to
                // the routed one.
                Router.with(this@BulletinDetailActivity)
                    .hostAndPath("group/edit_bulletin")
                    .putString("groupId", groupId)
                    .putParcelable("bulletin", viewStates.bulletin.value ?: bulletin)
                    .forward()
            }
            ivDelete.onAvoidDuplicateClick {
                showDecisionDialog(
                    DecisionDialogContent("提示", "是否确认删除该篇公告", "确定", "取消"),
                    {
                        // The dialog is dismissed at once. The outcome arrives later, either
                        // through onReceiveMVI or through the catch toast.
                        requester.transmit(
                            netLifeScope().catch { toast("删除失败") },
                            GroupBulletinIntent.DeleteBulletin(bulletinId ?: "")
                        )
                        DialogManager.dismiss()
                    }
                )
            }
        }
    }

    private fun initViewPager() {
        // Tab 0 is READ and tab 1 is UNREAD; tabTitle and observeReadStatus rely on this order.
        binding.viewPager.adapter = JIMPagerAdapter(
            supportFragmentManager,
            listOf(
                BulletinDetailReadFragment.newInstance(BulletinDetailReadStatus.READ),
                BulletinDetailReadFragment.newInstance(BulletinDetailReadStatus.UNREAD)
            ),
            lifecycle
        )
        // Titles are first taken from the lists' current sizes when the mediator attaches, and
        // observeReadStatus updates them later.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitle(position)
        }
        mediator.attach()
    }

    private fun tabTitle(position: Int): String = when (position) {
        // For example, 3 readers give "已读 3". Any position other than 0 is treated as the unread
        // tab.
        0 -> "已读 ${viewStates.readList.value.size}"
        else -> "未读 ${viewStates.unreadList.value.size}"
    }

    private fun showBulletin(bulletin: GroupBulletin) {
        binding.stateLayout.showContent()
        binding.includeContent.run {
            // Both the placeholder and the error image fall back to the default oval logo, and the
            // corner radius is 14dp converted to pixels.
            includeGroupBulletinManage.ivIcon.load(bulletin.sendAvatar) {
                crossfade(true)
                placeholder(getDefaultOvalLogoRes())
                error(getDefaultOvalLogoRes())
                transformations(RoundedCornersTransformation(14f.dpToPx()))
            }
            includeGroupBulletinManage.tvPublisher.text = bulletin.sendName
            includeGroupBulletinManage.tvTime.text = "更新于 ${bulletin.sendTime.getFormatTimeForBulletin()}"
            tvGroupBulletinContent.text = bulletin.content
        }
    }

    private fun observeBulletin() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The null starting value is skipped, so the state layout keeps showing loading or
                // error until a bulletin arrives.
                viewStates.bulletin.collect { bulletin ->
                    if (bulletin != null) showBulletin(bulletin)
                }
            }
        }
    }

    /**
     * Keeps the member counts in the tab titles current.
     */
    private fun observeReadStatus() {
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // getTabAt returns null for a tab that does not exist yet, and the update is then
                // skipped.
                viewStates.readList.collect { binding.tabLayout.getTabAt(0)?.text = tabTitle(0) }
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.unreadList.collect { binding.tabLayout.getTabAt(1)?.text = tabTitle(1) }
            }
        }
    }

    private fun onReceiveMVI() {
        requester.receive(this) { intent ->
            when (intent) {
                is GroupBulletinIntent.GetBulletinDetail -> {
                    // An answer without a bulletin leaves the one on screen unchanged.
                    intent.bulletin?.let { viewStates.updateBulletin(it) }
                }

                is GroupBulletinIntent.DeleteBulletin -> {
                    if (intent.success) {
                        // RESULT_OK tells the caller that the bulletin was deleted.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        toast("删除失败")
                    }
                }

                else -> {}
            }
        }
    }
}
