/*
 * Each selection scene is offered as a pair of overloads, one hosted by a Fragment and one by a
 * ComponentActivity. Every call returns an ActivityResultLauncher, and the caller keeps the
 * launcher and launches it later. The launch input is SelectFromGroupInput for group selection and
 * PersonSelectorScene for every other scene. The typed result of each selection comes back through
 * the callback given at registration.
 */
package com.eldero.android.app.jim.base.spi

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.eldero.android.app.jim.base.data.model.contact.SelectForForwardOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectForShareOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupOutput
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene

/**
 * 人员选择服务
 */
interface PersonSelectorSpi {

    // 群组内选择
    fun registerSelectFromGroup(fragment: Fragment, callback: (SelectFromGroupOutput) -> Unit): ActivityResultLauncher<SelectFromGroupInput>

    /**
     * This is the activity form of group selection, with the same input and output types as the
     * fragment form.
     */
    fun registerSelectFromGroup(activity: ComponentActivity, callback: (SelectFromGroupOutput) -> Unit): ActivityResultLauncher<SelectFromGroupInput>

    // 创建群组
    fun registerSelectForGroupCreation(fragment: Fragment, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    /**
     * Group creation and group add-member, in the next pair, both deliver
     * SelectIncludeMySelfOutput, so a callback written for one fits the other.
     */
    fun registerSelectForGroupCreation(activity: ComponentActivity, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    // 群组添加人员
    fun registerSelectForGroupAddMember(fragment: Fragment, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    fun registerSelectForGroupAddMember(activity: ComponentActivity, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    // 工作台分享（人员）
    fun registerSelectForShare(fragment: Fragment, callback: (SelectForShareOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    /**
     * This is the activity form of share selection; its callback receives SelectForShareOutput.
     */
    fun registerSelectForShare(activity: ComponentActivity, callback: (SelectForShareOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    // 聊天转发
    fun registerSelectForForward(fragment: Fragment, callback: (SelectForForwardOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    /**
     * This is the activity form of forward selection; its callback receives
     * SelectForForwardOutput.
     */
    fun registerSelectForForward(activity: ComponentActivity, callback: (SelectForForwardOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    /**
     * This overload uses the same launcher input and callback output types as group creation and
     * group add-member.
     */
    fun registerSelectForIncludeMySelf(fragment: Fragment, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>

    fun registerSelectForIncludeMySelf(activity: ComponentActivity, callback: (SelectIncludeMySelfOutput) -> Unit): ActivityResultLauncher<PersonSelectorScene>
}
