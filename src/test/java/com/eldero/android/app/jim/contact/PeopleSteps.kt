/*
 * Shared helpers for the contact, group, selector and profile tests. The constants are the
 * activity class names that Steps.isOn compares with the top screen. startLoggedIn brings the app
 * to the main page as a logged-in user. findView and findTextContaining search the view trees that
 * AppDriver exposes. isInWindow and assertInWindow decide whether a view is fully visible, and
 * name the views that are not when a wait times out.
 */
package com.eldero.android.app.jim.contact

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import java.time.Duration

/** Steps the tests of contacts, groups, the person selector and the user pages share. */
object PeopleSteps {

    /**
     * Fully qualified class names, which must match the activities exactly.
     */
    const val CONTACT_HIERARCHY = "com.eldero.android.app.jim.contact.ui.HierarchyActivity"
    const val USER_PROFILE = "com.eldero.android.app.jim.user.ui.profile.UserProfileActivity"
    const val EDIT_REMARK = "com.eldero.android.app.jim.user.ui.modify.EditRemarkActivity"
    const val MY_GROUP = "com.eldero.android.app.jim.group.ui.checkout.MyGroupActivity"
    const val CREATE_GROUP = "com.eldero.android.app.jim.group.ui.create.CreateGroupChatActivity"
    const val GROUP_MEMBER = "com.eldero.android.app.jim.group.ui.member.GroupMemberActivity"
    const val GROUP_SETTING = "com.eldero.android.app.jim.group.ui.setting.GroupChatSettingActivity"
    const val GROUP_BULLETIN = "com.eldero.android.app.jim.group.ui.bulletin.GroupBulletinActivity"
    const val EDIT_BULLETIN = "com.eldero.android.app.jim.group.ui.bulletin.EditBulletinActivity"
    const val BULLETIN_DETAIL = "com.eldero.android.app.jim.group.ui.bulletin.BulletinDetailActivity"
    const val PERSON_SELECTOR = "com.eldero.android.app.jim.selector.ui.PersonSelector"

    /** The group the data file seeds: 张三 owns it, 李四 and 王五 are members. */
    const val DEMO_GROUP = "g-demo"

    /** Starts the stand-in server and the app, and logs in as 张三 up to the main page. */
    fun startLoggedIn(driver: AppDriver): StubServer {
        // The server is started before launch, so the app's first requests find it.
        val server = StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
        // the launcher's own route to the main page ends after the login screen's: let it land
        // (the main page is singleTask, so it would close a screen opened before it)
        driver.pump(Duration.ofSeconds(2))
        return server
    }

    /** The shown view under [root] that [predicate] accepts, depth first. */
    fun findView(root: View, predicate: (View) -> Boolean): View? {
        // isShown also checks the ancestors, so nothing inside a hidden subtree can match. The
        // search returns the first match in child order, depth first.
        if (root.isShown && predicate(root)) return root
        if (root is ViewGroup) {
            // The first match found in a child subtree is returned at once, and later siblings are
            // not searched.
            for (i in 0 until root.childCount) findView(root.getChildAt(i), predicate)?.let { return it }
        }
        return null
    }

    /** The shown text view whose text contains [text], on the topmost window that has one. */
    fun findTextContaining(driver: AppDriver, text: String): TextView? =
        driver.rootViews().asReversed().firstNotNullOfOrNull { root ->
            findView(root) { it is TextView && it.text?.toString()?.contains(text) == true } as TextView?
        }

    /** Whether [view] is shown whole inside its window: laid out with a size, none of it cut off by the window or a parent. */
    fun isInWindow(view: View?): Boolean {
        // A null, hidden or zero-sized view never counts as in the window.
        if (view == null || !view.isShown || view.width <= 0 || view.height <= 0) return false
        val visible = Rect()
        // getGlobalVisibleRect returns false when nothing of the view is visible. Equal sizes mean
        // nothing was clipped. For example, a 100×50 view with a visible rectangle of 100×30
        // fails.
        return view.getGlobalVisibleRect(visible) && visible.width() == view.width && visible.height() == view.height
    }

    /**
     * Waits until each of [targets] ("#view-id" for the view with that id, anything else the text
     * view showing that text) is shown whole inside the window; fails naming those that are not.
     */
    fun assertInWindow(driver: AppDriver, screen: String, vararg targets: String) {
        // Views are looked up again on every poll, so a view that is recreated or rebound is still
        // found.
        fun find(target: String): View? =
            if (target.startsWith("#")) driver.find(driver.id(target.drop(1))) else driver.findText(target)
        try {
            // AppDriver.waitFor throws AssertionError when it times out. The catch below turns
            // that into a report of each target.
            driver.waitFor("$screen in the window") { targets.all { isInWindow(find(it)) } }
        } catch (e: AssertionError) {
            // Each failing target is listed as "not shown" when there is no view, or else with its
            // size and visible rectangle.
            val missing = targets.filterNot { isInWindow(find(it)) }.joinToString { target ->
                val view = find(target)
                val rect = Rect().also { view?.getGlobalVisibleRect(it) }
                if (view == null) "$target (not shown)" else "$target (${view.width}x${view.height}, visible $rect)"
            }
            // The message from the timed-out wait is kept after the report.
            throw AssertionError("$screen: not whole inside the window: $missing\n${e.message}")
        }
    }
}
