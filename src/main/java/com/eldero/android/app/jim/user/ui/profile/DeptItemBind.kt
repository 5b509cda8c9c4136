/*
 * Fills one nested department row with the department's full name, binding the row view only on
 * its first use.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.user.databinding.UserItemDeptUserProfileBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 部门项绑定：
 * - 绑定 [UserDepartment] 至 [UserItemDeptUserProfileBinding]
 * - 填充部门名称：[UserDepartment.fullName]
 */
internal object DeptItemBind : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The binding is cached on the holder, so a recycled view skips bind() on later passes and
        // reuses the cast.
        val binding =
            if (holder.viewBinding == null) {
                UserItemDeptUserProfileBinding.bind(holder.itemView).also { holder.viewBinding = it }
            } else {
                holder.viewBinding as UserItemDeptUserProfileBinding
            }
        val item = holder.getModel<UserDepartment>()
        binding.tvDeptName.text = item.fullName
    }
}
