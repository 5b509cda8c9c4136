/*
 * Binds the three row types of the main profile list, picked by the holder's view type. These are
 * a remark card backed by a User, the profile block backed by a Pair of User and its departments,
 * and a footer backed by Footer. Each branch binds the row view once and keeps the binding on the
 * holder for reuse. Only the profile branch falls through to the shared code below the when. The
 * other branches return after filling their own views, and unknown view types are ignored.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.databinding.BaseItemFooterBinding
import com.eldero.android.app.jim.user.R
import com.eldero.android.app.jim.user.databinding.UserLayoutUserProfileBinding
import com.eldero.android.app.jim.user.databinding.UserLayoutUserRemarkCardBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.setModels

/**
 * 主列表绑定：
 * - 备注卡片：填充备注，为空时提示设置
 * - 资料页：根据 [Pair] 中部门列表首项名称填充 `tvHierarchyNameValue`，其余部门交给 `rvDept`
 * - 脚部：类型 `base_item_footer` 时调用 [dpToPx] 与 setBackgroundColor 设置高度与背景色
 */
internal class DeptListBind(
    private val activity: UserProfileActivity,
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The when yields a binding only for the profile layout, so the code after it runs for
        // that type alone.
        val binding =
            when (holder.itemViewType) {
                R.layout.user_layout_user_remark_card -> {
                    val binding =
                        if (holder.viewBinding == null) {
                            UserLayoutUserRemarkCardBinding.bind(holder.itemView)
                                .also { holder.viewBinding = it }
                        } else {
                            holder.viewBinding as UserLayoutUserRemarkCardBinding
                        }
                    val userInfo = holder.getModel<User>()
                    with(binding) {
                        tvRemarkValue.text = userInfo.remark.ifEmpty { "请设置" }
                    }
                    // Returning here keeps the remark row out of the profile code below, which
                    // reads the model as a Pair.
                    return
                }
                R.layout.user_layout_user_profile -> {
                    if (holder.viewBinding == null) {
                        UserLayoutUserProfileBinding.bind(holder.itemView)
                            .also { holder.viewBinding = it }
                    } else {
                        holder.viewBinding as UserLayoutUserProfileBinding
                    }
                }
                com.eldero.android.app.jim.base.R.layout.base_item_footer -> {
                    val binding =
                        if (holder.viewBinding == null) {
                            BaseItemFooterBinding.bind(holder.itemView).also { holder.viewBinding = it }
                        } else {
                            holder.viewBinding as BaseItemFooterBinding
                        }
                    val item = holder.getModel<Footer>()
                    with(binding.vFooter) {
                        // heightDp is converted to pixels and written back through layoutParams,
                        // so the new height is applied.
                        layoutParams = layoutParams.apply { height = item.heightDp.dpToPx() }
                        setBackgroundColor(item.colorValue)
                    }
                    return
                }
                else -> return
            }
        // The first department fills the hierarchy name and the rest go to rvDept, so the list
        // needs at least one entry.
        val data = holder.getModel<Pair<User, List<UserDepartment>>>()
        val userInfo = data.first
        val userDepartments = data.second
        with(binding) {
            tvHierarchyNameValue.text = userDepartments[0].name.ifEmpty { "暂无" }
            tvUserNameValue.text = userInfo.name.ifEmpty { "未知" }
            // Masking applies only when activity.userId is non-empty. Otherwise the mobile is
            // shown as is.
            tvUserPhoneValue.text =
                if (activity.userId.isNotEmpty()) {
                    // userId 非空时对手机号第 4~7 位脱敏
                    userInfo.mobile.ifEmpty { null }?.run {
                        // Indices 3 until 7 are replaced, so abcdefghijk becomes abc****hijk. An
                        // empty mobile skips this and shows 未知.
                        this.replaceRange(3, 7, "****")
                    } ?: "未知"
                } else {
                    userInfo.mobile.ifEmpty { "未知" }
                }

            tvJobNoValue.text = userInfo.jobNumber.ifEmpty { "未知" }
            tvPositionValue.text = userInfo.headship.ifEmpty { "暂无" }
            tvEmailValue.text = userInfo.email.ifEmpty { "暂无" }
            tvHireDateValue.text = activity.toHireDate(userInfo.hireDate).ifEmpty { "未知" }
            // With three departments, rvDept gets the second and third. With one, it gets an empty
            // list.
            rvDept.setModels(userDepartments.subList(1, userDepartments.size))
            // The phone, email and job number rows are shown only when hasCommonGroup is true.
            if (userInfo.hasCommonGroup) {
                llUserPhone.visible()
                llEmail.visible()
                llJobNo.visible()
            } else {
                llUserPhone.gone()
                llEmail.gone()
                llJobNo.gone()
            }
        }
    }
}
