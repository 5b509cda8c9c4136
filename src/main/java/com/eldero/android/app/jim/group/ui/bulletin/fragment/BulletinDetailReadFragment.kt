/*
 * Shows, in a six-column grid that does not scroll, either the members who have read a group
 * bulletin or those who have not, depending on the type argument. The lists come from a state
 * holder shared with the host activity, so one instance per status can watch the same data.
 * initView builds the grid adapter first, then onReceive collects the flow that matches the type
 * and hands each list to the grid. Tapping a member opens that user's profile through the
 * activity's user service.
 */
package com.eldero.android.app.jim.group.ui.bulletin.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.utils.getDefaultOvalLogoRes
import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupFragmentBulletinDetailReadBinding
import com.eldero.android.app.jim.group.databinding.GroupItemGroupBulletinReceiverBinding
import com.eldero.android.app.jim.group.ui.bulletin.BulletinDetailReadStatus
import com.eldero.android.app.jim.group.ui.bulletin.BulletinDetailStateHolder
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.grid
import com.eldero.android.platform.recyclerviewx.utils.setModels
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.serializer.intent.withArguments

class BulletinDetailReadFragment :
    BaseJIMFragment<StateHolder, GroupFragmentBulletinDetailReadBinding>() {

    //share同步Activity数据
    private val activityViewStates: BulletinDetailStateHolder by activityViewModels()

    //type
    private val type: Int by bundle(TYPE, BulletinDetailReadStatus.READ.getValue())

    //创建实例
    companion object {
        // Key under which newInstance stores the status; the bundle delegate reads it back and
        // falls back to READ's value when it is absent.
        private const val TYPE = "type"

        // Stores the enum's integer value, not the enum, and onReceive turns it back with
        // fromValue.
        fun newInstance(type: BulletinDetailReadStatus) = BulletinDetailReadFragment().withArguments(
            TYPE to type.getValue()
        )
    }

    //recyclerview init
    private fun initList() = binding.root.grid(6, scrollEnabled = false).setup {
        // Every row binds one UserRemarkAndIcon to the receiver item layout.
        addType<UserRemarkAndIcon>(R.layout.group_item_group_bulletin_receiver)
        onBind {
            val binding = getBinding<GroupItemGroupBulletinReceiverBinding>()
            val model = getModel<UserRemarkAndIcon>()
            //加载头像
            binding.ivAvatar.load(model.icon) {
                crossfade(true)
                // Placeholder and error use the same default oval logo, so a missing icon and a
                // failed one look alike.
                placeholder(getDefaultOvalLogoRes())
                error(getDefaultOvalLogoRes())
                transformations(RoundedCornersTransformation(dpToPx(14f)))
            }
            //用户备注/用户名
            binding.tvName.text = model.remark.ifEmpty { model.realName }
        }
        // userService is nullable, so a tap does nothing when the activity has no user service.
        onClick(R.id.cl_group_bulletin_receiver) {
            //调用用户主页
            activityViewStates.userService?.startUserProfileActivity(
                requireActivity(),
                getModel<UserRemarkAndIcon>().userId,
                activityViewStates.groupId
            )
        }
        // Returning a non-null payload for any changed pair reports every update as a partial
        // change.
        itemDifferCallback = (object : ItemDifferCallback {
            override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                return true
            }
        })
    }

    //init监听
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter has to exist before onReceive calls setModels on the same root view.
        initList()
    }

    override fun initData() {}

    //数据绑定 Flow监听
    override fun onReceive() {
        scopeLife {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so the newest list is applied again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A value that matches neither READ nor UNREAD falls to else, and nothing is
                // collected.
                when (BulletinDetailReadStatus.fromValue(type)) {
                    BulletinDetailReadStatus.READ -> {
                        // Each emission replaces the grid's whole model list.
                        activityViewStates.readList.collect { list ->
                            //设置适配器数据
                            binding.root.setModels(list)
                        }
                    }

                    BulletinDetailReadStatus.UNREAD -> {
                        //设置适配器数据
                        activityViewStates.unreadList.collect { list -> binding.root.setModels(list) }
                    }

                    else -> {}
                }
            }
        }
        //未读已读切换，变更适配器数据
    }

    override fun onTransmit() {}
}
