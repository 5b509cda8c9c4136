/*
 * Configures the user profile list by registering three item types with their layouts, handing
 * item creation and binding to DeptListCreate and DeptListBind, and wiring click handlers. Tapping
 * the remark row opens the remark editor. Tapping a detail row copies that field to the clipboard
 * and shows a toast, skipping empty values. When the activity's userId is non-empty, the phone and
 * email rows show a two-item bottom sheet instead of copying directly.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.widgets.dialog.JIMBottomSheetDialog
import com.eldero.android.app.jim.user.R
import com.eldero.android.app.jim.user.ui.modify.EditRemarkActivity
import com.eldero.android.app.jim.utils.IntentUtils
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.sendEmail
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.tiptools.toast.toast

/**
 *用户名片
 */
internal class InitUserProfileSetup(private val activity: UserProfileActivity) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // The layout is chosen by model type: a bare User gets the remark card, a User paired with
        // its departments gets the full profile card, and a Footer gets the shared base footer.
        setup.addType<User>(R.layout.user_layout_user_remark_card)
        setup.addType<Pair<User, List<UserDepartment>>>(R.layout.user_layout_user_profile)
        setup.addType<Footer>(com.eldero.android.app.jim.base.R.layout.base_item_footer)

        //item创建
        setup.onCreate(DeptListCreate(activity))

        //item刷新
        setup.onBind(DeptListBind(activity))

        //修改备注
        setup.onClick(R.id.ll_remark) {
            // Only the remark card is bound to a bare User, so this row reads that model and
            // passes its id and current remark to the editor.
            val user = getModel<User>()
            EditRemarkActivity.start(activity, user.userId, user.remark)
        }
        //详情点击
        setup.onClick(
            R.id.ll_hierarchy_name, R.id.ll_user_name, R.id.ll_user_phone, R.id.ll_job_no,
            R.id.ll_position, R.id.ll_email, R.id.ll_hire_date
        ) {
            // One handler serves all seven detail rows; it is the clicked view id, and the profile
            // card's model is split into the user and its departments.
            val (user, departments) = getModel<Pair<User, List<UserDepartment>>>()
            when (it) {
                R.id.ll_hierarchy_name -> {
                    // Only the first department's name is copied, and an empty name produces
                    // neither a copy nor a toast.
                    if (departments[0].name.isNotEmpty()) {
                        copyToClipboard(departments[0].name)
                        toast("已复制")
                    }
                }
                R.id.ll_user_name -> {
                    if (user.name.isNotEmpty()) {
                        copyToClipboard(user.name)
                        toast("已复制")
                    }
                }
                R.id.ll_user_phone -> {
                    if (user.mobile.isNotEmpty()) {
                        // A non-empty activity userId switches this row from a direct copy to a
                        // bottom sheet offering dial or copy.
                        if (activity.userId.isNotEmpty()) {
                            JIMBottomSheetDialog.Builder(activity)
                                .addItems(listOf("拨打电话", "复制号码"))
                                .setOnItemClickListener { item, index ->
                                    when (index) {
                                        // The index follows the order of the items list, so 0 is
                                        // the first entry, which builds a dial intent from the
                                        // mobile number, and 1 is the copy entry.
                                        0 -> activity.startActivity(IntentUtils.getDialIntent(user.mobile))
                                        1 -> {
                                            copyToClipboard(user.mobile)
                                            toast("已复制")
                                        }
                                    }
                                }
                                .build()
                                .show()
                        } else {
                            // With an empty userId no choice is offered and the number is copied
                            // straight away.
                            copyToClipboard(user.mobile)
                            toast("已复制")
                        }
                    }
                }
                R.id.ll_job_no -> {
                    if (user.jobNumber.isNotEmpty()) {
                        copyToClipboard(user.jobNumber)
                        toast("已复制")
                    }
                }
                R.id.ll_position -> {
                    if (user.headship.isNotEmpty()) {
                        copyToClipboard(user.headship)
                        toast("已复制")
                    }
                }
                R.id.ll_email -> {
                    if (user.email.isNotEmpty()) {
                        if (activity.userId.isNotEmpty()) {
                            JIMBottomSheetDialog.Builder(activity)
                                .addItems(listOf("发送邮件", "复制邮箱"))
                                .setOnItemClickListener { item, index ->
                                    when (index) {
                                        // As with the phone row, index 0 matches the first listed
                                        // item and sends an email through the activity; index 1
                                        // copies the address.
                                        0 -> activity.sendEmail(user.email)
                                        1 -> {
                                            copyToClipboard(user.email)
                                            toast("已复制")
                                        }
                                    }
                                }
                                .build()
                                .show()
                        } else {
                            copyToClipboard(user.email)
                            toast("已复制")
                        }
                    }
                }
                R.id.ll_hire_date -> {
                    // A hire date of zero or below counts as unset. The copied text is the string
                    // formatted by the activity's toHireDate, not the raw number.
                    if (user.hireDate > 0) {
                        copyToClipboard(activity.toHireDate(user.hireDate))
                        toast("已复制")
                    }
                }
            }
        }
    }
}
