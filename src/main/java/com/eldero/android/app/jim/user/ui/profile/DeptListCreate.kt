package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.user.R
import com.eldero.android.app.jim.user.databinding.UserLayoutUserProfileBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup

/**
 * 主列表的创建回调：
 * - 当 itemType 为资料页主布局时，将 [UserLayoutUserProfileBinding.rvDept] 设为线性列表，
 *   并委托 [DeptListSetup] 对 [R.id.rv_dept] 做嵌套列表配置
 */
internal class DeptListCreate(
    private val activity: UserProfileActivity,
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        viewType: Int,
    ) {
        // Only the profile layout holds rvDept; other view types are left alone here. The holder
        // has no view type yet while it is being created, so the one passed in is checked.
        if (viewType == R.layout.user_layout_user_profile) {
            val binding =
                if (holder.viewBinding == null) {
                    // The binding is cached on the holder so later binds can reuse it.
                    UserLayoutUserProfileBinding.bind(holder.itemView).also { holder.viewBinding = it }
                } else {
                    holder.viewBinding as UserLayoutUserProfileBinding
                }
            // The nested list is set up once when the holder is created, and each bind only swaps
            // its models.
            binding.rvDept.run {
                this.linear()
                    .setup(DeptListSetup(activity))
            }
        }
    }
}
