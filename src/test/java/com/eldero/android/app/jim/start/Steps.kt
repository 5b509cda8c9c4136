/*
 * Turns a comma-separated step string into actions on the running app. run splits the string, and
 * for most steps waits until the target is on screen, then acts through AppDriver, the SystemUi it
 * holds, or the StubServer for the other phone's side of a call. Waiting before acting is needed
 * throughout because screens appear asynchronously; waitFor is given a description for the case
 * where the condition never holds. target resolves "#id", "#id:N" or a text to a view in the top
 * window, and link lets a tap on a fully linked text go through its ClickableSpan.
 */
package com.eldero.android.app.jim.start

import android.widget.CheckBox
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.jmeeting.MeetingTestSupport
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.json.JSONObject

/** The user's steps through the start of the app, shared by the start command and the tests. */
object Steps {

    const val LAUNCHER = "com.eldero.android.app.jim.launch.ui.LauncherActivity"
    const val LOGIN = "com.eldero.android.app.jim.user.ui.login.UserLoginActivity"
    const val MAIN = "com.eldero.android.app.jim.main.ui.MainActivity"

    /**
     * Compares the top activity's class name exactly, so a subclass, or no activity on top, never
     * counts as that screen.
     */
    fun isOn(driver: AppDriver, activity: String) = driver.top?.javaClass?.name == activity

    /** On the launcher: accepts the user agreement and privacy policy, then the permission tip. */
    fun agree(driver: AppDriver) {
        // The two dialogs come one after the other, so the second is awaited only after the first
        // is accepted; the final pump lets the launcher move on.
        driver.waitFor("the user agreement dialog") { driver.find(R.id.btn_positive) != null }
        driver.click(R.id.btn_positive)
        driver.waitFor("the permission tip") { driver.find(R.id.btn_confirm) != null }
        driver.click(R.id.btn_confirm)
        driver.pump(Duration.ofSeconds(1))
    }

    /**
     * The called user, on their own phone, answers the ringing voice call (accepts it and joins its
     * room) or refuses it (拒接, close type 2), as their app asks the server.
     */
    private fun callee(driver: AppDriver, refuse: Boolean) {
        // Kept as a lambda so each check rereads the meeting table; only a voice call not yet
        // closed counts.
        val ringing = { MeetingArea.meetings.values.firstOrNull { it.liveType == MeetingArea.VOICE_CALL && !it.closed } }
        driver.waitFor("the voice call") { ringing() != null }
        val call = ringing()!!
        // A null answererId becomes an empty user id, sent as such in both the path and the body.
        val user = call.answererId ?: ""
        val path = MeetingArea.LIVE + (if (refuse) "closeSingleChatMeeting" else "acceptSingleChatMeeting") + "?jmeeting=" + user
        // The post goes straight to the StubServer, as the callee's app would send it, and never
        // through the app under test.
        val answer = JSONObject(MeetingTestSupport.post(StubServer.start(), path, mapOf("liveId" to call.iid, "userId" to user) + (if (refuse) mapOf("type" to "2") else emptyMap())))
        if (!refuse) answer.getJSONObject("data").getJSONObject("liveInfo").getJSONObject("member").let { member ->
            val url = member.getString("liveUrl") + "/rtc?access_token=" + member.getString("token")
            OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {})
        }
        driver.pump()
    }

    /** On the login screen: enters the account and password, ticks the agreement and logs in. */
    fun login(driver: AppDriver, account: String, password: String, tick: Boolean = true) {
        // Both conditions must hold, the login activity on top and its button present, before any
        // typing.
        driver.waitFor("the login screen") { isOn(driver, LOGIN) && driver.find(R.id.btn_login) != null }
        driver.type(R.id.et_identity, account)
        driver.type(R.id.et_password, password)
        val box = driver.find(R.id.cb_agree) as CheckBox
        // The box is clicked only when its state differs, so the result is the same whatever state
        // the box started in; tick = false leaves it unticked.
        if (box.isChecked != tick) box.performClick()
        driver.click(R.id.btn_login)
    }

    /**
     * The view to act on: "#name" is the view with that id ("#name:N" the Nth shown, as in a list
     * or grid), anything else the view showing that text.
     */
    private fun target(driver: AppDriver, value: String): android.view.View? {
        // A text is passed to the driver as is, so a text beginning with '#' is always read as an
        // id.
        if (!value.startsWith("#")) return driver.findText(value)
        // With no number after a colon, everything after '#' is the id name, e.g. "#tv_name" looks
        // up tv_name.
        val nth = value.substringAfter(':', "").toIntOrNull() ?: return driver.find(driver.id(value.drop(1)))
        val id = driver.id(value.drop(1).substringBefore(':'))
        val shown = ArrayList<android.view.View>()
        // Collects every shown view with that id in depth-first order, which fixes what N counts:
        // "#x:2" is the second such view in tree order.
        fun collect(view: android.view.View) {
            if (view.id == id && view.isShown) shown += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        // the top window, or a floating window over it
        driver.rootViews().asReversed().firstOrNull { collect(it); shown.isNotEmpty() || !Screen.isFloating(it) }
        // N counts from 1; zero, a negative number or one past the matches gives null, so a
        // waitFor on it keeps waiting.
        return shown.getOrNull(nth - 1)
    }

    /** The link [view] is as a whole: a text that passes touches to its links, one span over all of it. */
    private fun link(view: android.view.View): android.text.style.ClickableSpan? {
        // Only an enabled TextView with a movement method and spanned text qualifies; an EditText
        // never does.
        val text = (view as? android.widget.TextView)?.takeIf { it.movementMethod != null && it !is android.widget.EditText && it.isEnabled }?.text as? android.text.Spanned
        // Exactly one span must run from the first character to the last; part-links or two full
        // spans give null, and the step falls back to a plain tap.
        return text?.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
            ?.singleOrNull { text.getSpanStart(it) == 0 && text.getSpanEnd(it) == text.length }
    }

    /**
     * Runs the steps [actions] names: "agree", "login=account:password", "tab=title", "tap=TEXT"
     * (or "tap=#view-id", "tap=#view-id:N" for the Nth; a text that is one link is tapped on its
     * link), "hold=TEXT" (a long press; "hold=TEXT:ms" presses that long and lets go),
     * "swipe=TEXT" (a leftward drag across the window at that text, as over a list row),
     * "type=view-id:text", "scroll=#view-id" (a list to its end, another view into sight) or
     * "scroll=#view-id:dp" (moves that list by dp, up when negative), "back", "home" (the home
     * key), "open" (the app's icon on the home screen), "png=name" (the screen's picture, saved
     * beside the start command's), "wait=ms"; and the system's: "allow" or "deny" (the permission
     * dialog, or the overlay switch on its settings page), "pick=NAME" (a file in the gallery or
     * documents picker; "pick=#N" the Nth, newest first), "shoot" (the camera app); and the called
     * user's phone: "callee=answer" or "callee=refuse" (the ringing voice call).
     */
    fun run(driver: AppDriver, actions: String) {
        // Empty entries are dropped, so "agree,,back" runs two steps and an empty string runs
        // none.
        actions.split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { action ->
            val name = action.substringBefore('=')
            // A step without '=' gets an empty value; splitting on the first '=' keeps any later
            // '=' in the value.
            val value = action.substringAfter('=', "")
            when (name) {
                "agree" -> agree(driver)
                "login" -> {
                    // The password is everything after the first colon: "login=a:b:c" logs in as a
                    // with password "b:c".
                    login(driver, value.substringBefore(':'), value.substringAfter(':'))
                    // the main page opens (the fast punch may ask for the location over it at once)
                    driver.waitFor("the main page", Duration.ofSeconds(30)) { driver.activities().any { it.javaClass.name == MAIN } }
                }
                "tab" -> {
                    driver.waitFor("the tab $value") { driver.findText(value) != null }
                    driver.clickText(value)
                }
                "tap", "hold", "swipe" -> {
                    // Only hold reads a duration, after the last colon: "hold=Row:1500" presses
                    // Row for 1500 ms; a part after the colon that is not a number stays part of
                    // the text.
                    val millis = if (name == "hold") value.substringAfterLast(':', "").toLongOrNull() else null
                    val text = if (millis != null) value.substringBeforeLast(':') else value
                    driver.waitFor("'$text' on screen") { target(driver, text) != null }
                    // The view is looked up again after the wait, and the first match at that
                    // moment is the one used.
                    val view = target(driver, text)!!
                    when {
                        // A whole-text link is fired through its span's onClick and the queue is
                        // pumped; any other view gets the driver's tap.
                        name == "tap" -> link(view)?.let { it.onClick(view); driver.pump() } ?: driver.tap(view)
                        name == "swipe" -> driver.swipeLeft(view)
                        millis != null -> driver.press(view, millis)
                        else -> driver.hold(view)
                    }
                }
                "allow", "deny" -> {
                    // One answer serves either the runtime permission dialog or the overlay
                    // settings page, whichever is waiting.
                    driver.waitFor("the permission dialog") { driver.system.permissionRequest() != null || driver.system.overlaySettings != null }
                    driver.system.answer(name == "allow")
                    driver.pump()
                }
                "pick" -> {
                    driver.waitFor("the picker") { driver.system.request != null }
                    driver.system.pick(value)
                    driver.pump()
                }
                "shoot" -> {
                    driver.waitFor("the camera app") { driver.system.request != null }
                    driver.system.shoot()
                    driver.pump()
                }
                "type" -> {
                    // The id name is everything before the first colon, and the typed text is
                    // everything after it, colons included.
                    val id = driver.id(value.substringBefore(':'))
                    driver.waitFor("the field ${value.substringBefore(':')}") { driver.find(id) != null }
                    // a chat sends only once it has loaded its user: until then a send is dropped
                    (driver.top as? ChatMsgActivity)?.let { chat -> driver.waitFor("the chat screen's user") { chat.viewStates.userInfo != null } }
                    driver.type(id, value.substringAfter(':'))
                }
                "scroll" -> {
                    // With no colon, substringBeforeLast returns the whole value, so what == value
                    // marks the form without an offset.
                    val what = value.substringBeforeLast(':')
                    driver.waitFor("'$what' on screen") { target(driver, what) != null }
                    val view = target(driver, what)!!
                    if (what == value) {
                        val list = view as? androidx.recyclerview.widget.RecyclerView
                        // a list to its end; any other view into sight, as its scrolling parents allow
                        list?.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
                            ?: view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
                    } else {
                        // The offset is in dp: "scroll=#list:-40" at density 2 moves the list 80
                        // px up.
                        view.scrollBy(0, (value.substringAfterLast(':').toFloat() * view.resources.displayMetrics.density).toInt())
                    }
                    driver.pump()
                }
                "back" -> driver.back()
                "home" -> driver.home()
                "open" -> driver.open()
                "png" -> {
                    driver.pump(Duration.ofSeconds(1))
                    // Pictures go in the directory of the start picture, so "png=after" writes
                    // target/after.png by default.
                    val dir = java.io.File(System.getProperty("jim.start.png", "target/start-screen.png")).absoluteFile.parentFile
                    println("---- screen $value ----")
                    Screen.texts(driver).forEach { println(it) }
                    println("---- picture: ${Screen.savePng(driver, java.io.File(dir, "$value.png")).absolutePath}")
                }
                "wait" -> driver.pump(Duration.ofMillis(value.toLongOrNull() ?: 1000))
                "callee" -> callee(driver, value == "refuse")
                else -> throw IllegalArgumentException("unknown step '$action'")
            }
        }
    }
}
