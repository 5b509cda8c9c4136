/*
 * Plays Android's activity and service managers around an app under Robolectric, for end-to-end
 * tests. Each test builds one driver, which registers itself as the process-wide `running` driver
 * so that HostContextImpl sends binds here. The test calls launch, acts through click, type, back
 * or home, and waits with pump or waitFor. Each step runs the main looper, takes the activities
 * the app started from the shadow application, retires those that are finishing, and queues their
 * results for their callers. Activities live in `stack`, and paused ones awaiting destruction in
 * `finished`. Services live in `services`, with pending `binds` and live `connections`. close must
 * end every test.
 */
package com.eldero.android.app.jim.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Runs the app under Robolectric the way the system would: starts the manifest's MAIN/LAUNCHER
 * activity, then every activity the app starts (for a result or not), delivers results back to
 * the caller when an activity finishes, moves activities through their lifecycle as they cover
 * each other, creates the services the app starts or binds, hands their binders to those who
 * bind them and destroys them once neither started nor bound, and lets the main looper and the
 * app's background work (network) run. The home key and moveTaskToBack send the app's task to the
 * background (its activities stopped, the home screen shown); opening the app, or an activity
 * the app starts, brings it back.
 */
class AppDriver {

    /**
     * One activity in the task. requestIntent is the intent it was started with and goes back with
     * its result. caller and requestCode say who gets that result; launch uses -1, and step hands
     * a result over only when the code is >= 0.
     */
    private class Entry(
        val controller: ActivityController<out Activity>,
        val requestIntent: Intent,
        val caller: Activity?,
        val requestCode: Int,
    )

    /**
     * Shared by the package manager lookups and by the shadow that records the activities and
     * services the app starts.
     */
    val app: Application = ApplicationProvider.getApplicationContext()

    /** The system's dialogs and apps over the app's screens (permissions, camera, pickers). */
    val system = SystemUi(this)

    /**
     * The task, bottom first: the last entry is the top. start pushes entries, and step removes
     * those that are finishing or destroyed.
     */
    private val stack = ArrayList<Entry>()

    /** Finished activities, paused, that a device stops and destroys a moment later (by the app's clock). */
    private val finished = ArrayList<Pair<ActivityController<out Activity>, Long>>()

    /** Results for activities under the top one: a device hands them over as each resumes. */
    private val results = HashMap<Activity, MutableList<() -> Unit>>()

    /** The activities started, by class name, in order. */
    val history = ArrayList<String>()

    /** The app's task is in the background: the home screen is on screen, not its activities. */
    var background = false
        /**
         * Only toBackground, start and open change it.
         */
        private set

    /** The activity on screen; none while the app is in the background. */
    val top: Activity? get() = if (background) null else stack.lastOrNull()?.controller?.get()

    /** The app's activities still running, bottom first. */
    fun activities(): List<Activity> = stack.map { it.controller.get() }

    /** A service the system keeps running: whether it is started, and its binder for each intent bound. */
    private class Running(val controller: ServiceController<out Service>) {
        /**
         * Set by a start command and cleared by stopService or stopSelf. Once it is false and no
         * connection names the service, startServices destroys it.
         */
        var started = false
        /**
         * Keyed by FilterComparison, so intents equal by filterEquals share the binder that onBind
         * returned for the first of them, as the system does.
         */
        val binders = HashMap<Intent.FilterComparison, IBinder?>()
    }

    /** The services running, by component, as the system keeps them while started or bound. */
    private val services = LinkedHashMap<ComponentName, Running>()

    /** The binds the app asked for, not answered yet; the connections bound, with their service. */
    private val binds = ArrayList<Pair<Intent, ServiceConnection>>()
    /**
     * Maps each bound connection to its service's component. A component found among these values
     * counts as bound and is not destroyed.
     */
    private val connections = LinkedHashMap<ServiceConnection, ComponentName>()

    /**
     * Every start command gets the next id, counting up from 1 across all services.
     */
    private var nextStartId = 1

    /**
     * The newest driver becomes `running`; close sets it back to null.
     */
    init {
        running = this
    }

    /** Starts the activity the manifest names MAIN/LAUNCHER and lets the app settle. */
    fun launch(): Activity {
        // Resolves the launcher activity from the manifest Robolectric loaded.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw IllegalStateException("the manifest names no MAIN/LAUNCHER activity")
        // No caller and request code -1, so no result is ever delivered for the launcher.
        start(intent, null, -1)
        // Two seconds on the app's clock let the launcher's posted work run, along with any
        // activity it starts at once.
        pump(Duration.ofSeconds(2))
        // top is null when the launcher finished during those two seconds, or when the task went
        // to the background.
        return top ?: throw IllegalStateException("the launcher activity did not stay")
    }

    /**
     * Plays one start. Example: the stack is [A, B, C] and A is started with launchMode
     * singleTask. existing is 0, so B and C are popped into covered and paused. A gets onNewIntent
     * and resumes, and only then are B and C stopped and destroyed, leaving [A].
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, caller: Activity?, requestCode: Int) {
        // An explicit component wins; otherwise the intent is resolved like an implicit one.
        val component = intent.component ?: intent.resolveActivity(app.packageManager)
        // An intent answered outside the app goes to SystemUi; when it does not take the intent,
        // the start fails.
        if (component == null || component.packageName != app.packageName) {
            // the phone's own apps (camera, gallery, documents, settings) answer it over the app's screen
            if (system.open(intent, caller, requestCode)) return
            throw IllegalStateException("no activity answers $intent")
        }
        // the app's task comes to the front with the activity started in it
        background = false
        val info = app.packageManager.getActivityInfo(component, 0)
        // indexOfFirst finds the bottom-most instance of that activity class.
        val existing = stack.indexOfFirst { it.controller.get().componentName == component }
        // `and` binds tighter than `!=` here, so this tests the flag bit.
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        // as on a device, the activities it covers or closes pause first and stop once it shows
        val covered = ArrayList<ActivityController<out Activity>>()
        // An existing instance is reused for singleTask or singleInstance at any depth, or for
        // CLEAR_TOP. A singleTop activity is reused only when it is already on top.
        if (existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || clearTop ||
                (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing == stack.size - 1))
        ) {
            // Pops everything above the reused instance, top first.
            while (stack.size - 1 > existing) covered += stack.removeAt(stack.size - 1).controller
            // Covered activities only pause now; they stop after the shown one resumes, in device
            // order.
            covered.forEach { if (it.get().isResumedCompat()) it.pause() }
            val entry = stack[existing]
            val activity = entry.controller.get()
            if (activity.isResumedCompat()) entry.controller.pause()
            // CLEAR_TOP finishes a standard activity too and starts a new one (SINGLE_TOP keeps it)
            if (!clearTop || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                // The kept instance receives the intent through onNewIntent, then resumes, which
                // also delivers any results queued for it.
                entry.controller.newIntent(intent)
                resume(entry)
                covered.forEach { stop(it); it.destroy() }
                return
            }
            // With CLEAR_TOP on a standard activity, the old instance joins the covered ones and a
            // fresh instance is built below. Otherwise, in the else branch, the current top pauses
            // unless it is already finishing, since step handles finishing ones.
            covered += stack.removeAt(existing).controller
        } else stack.lastOrNull()?.controller?.takeIf { !it.get().isFinishing }?.let { below ->
            if (below.get().isResumedCompat()) below.pause()
        }
        // The activity's own intent carries the resolved component, while the entry keeps the
        // intent as the app sent it.
        val target = Intent(intent).setComponent(component)
        val cls = Class.forName(component.className) as Class<Activity>
        // setup runs the new activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(cls, target).setup()
        history += component.className
        // The activity now under the new one stops, unless it is finishing.
        stack.lastOrNull()?.controller?.takeIf { !it.get().isFinishing }?.let { stop(it) }
        covered.forEach { stop(it); it.destroy() }
        // Pushed last, so top now returns the new activity.
        stack += Entry(controller, intent, caller, requestCode)
    }

    /**
     * isResumed is called by reflection. Any failure reads as not resumed: stop then skips the
     * pause, and resume runs its restart and resume.
     */
    private fun Activity.isResumedCompat(): Boolean = try {
        Activity::class.java.getMethod("isResumed").invoke(this) as Boolean
    } catch (e: Exception) {
        false
    }

    /** Pauses and stops [controller]'s activity, as far as it is not paused or stopped yet. */
    private fun stop(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        if (activity.isResumedCompat()) controller.pause()
        // Reads the activity's mStopped field, so an activity already stopped is not stopped
        // twice.
        if (!ReflectionHelpers.getField<Boolean>(activity, "mStopped")) controller.stop()
    }

    /**
     * Results that step queued for this activity are delivered before it resumes, so
     * onActivityResult precedes onResume as on a device. If restart throws, start is tried
     * instead, and resume follows either way.
     */
    private fun resume(entry: Entry) {
        val activity = entry.controller.get()
        results.remove(activity)?.forEach { it() }
        if (!activity.isResumedCompat()) {
            try {
                entry.controller.restart()
            } catch (e: Exception) {
                entry.controller.start()
            }
            entry.controller.resume()
        }
    }

    /** One step: runs what the main looper holds, starts what was started, ends what finished. */
    private fun step(advance: Duration): Boolean {
        // Becomes true when an activity starts or finishes, or when the task goes to the
        // background.
        var progress = false
        // The looper runs first, so finish() and startActivity calls that the app posted have
        // happened before the checks below.
        runMainLooper(advance)
        // A finished activity whose 500 ms on the app clock have passed is stopped and destroyed.
        // removeAll drops its record either way.
        finished.removeAll { (controller, at) ->
            (SystemClock.uptimeMillis() >= at).also { if (it && !controller.get().isDestroyed) controller.stop().destroy() }
        }
        val application = shadowOf(app)
        while (true) {
            // Robolectric hands the started activities back newest first; a device starts them in order.
            val batch = generateSequence { application.nextStartedActivityForResult?.also { application.nextStartedActivity } }.toList()
            // Starting one activity may start more, so the loop asks again until nothing new is
            // recorded.
            if (batch.isEmpty()) break
            batch.asReversed().forEach { started ->
                start(started.intent, stack.lastOrNull()?.controller?.get(), started.requestCode)
                progress = true
                // Lets the new activity's posted work run before the next start in the batch.
                runMainLooper(Duration.ZERO)
            }
        }
        // Walks from top to bottom, so removeAt never shifts an index still to be visited.
        var index = stack.size - 1
        while (index >= 0) {
            val entry = stack[index]
            val activity = entry.controller.get()
            if (activity.isFinishing || activity.isDestroyed) {
                stack.removeAt(index)
                val shadow = shadowOf(activity)
                // A finishing activity is paused now and put on `finished`, to be stopped and
                // destroyed 500 ms later on the app clock.
                if (!activity.isDestroyed) {
                    entry.controller.pause()
                    finished += entry.controller to SystemClock.uptimeMillis() + 500
                }
                val caller = entry.caller
                // A result is queued only when one was asked for (request code >= 0) and the
                // caller still lives. It runs when the caller resumes, with the result code and
                // data read from the finished activity's shadow.
                if (entry.requestCode >= 0 && caller != null && !caller.isDestroyed) {
                    results.getOrPut(caller) { ArrayList() } += { shadowOf(caller).receiveResult(entry.requestIntent, shadow.resultCode, shadow.resultIntent) }
                }
                // The new top resumes, and takes its results, unless the task is in the
                // background.
                if (!background) stack.lastOrNull()?.let { resume(it) }
                progress = true
            }
            index--
        }
        // moveTaskToBack: the whole task goes to the background, as the home key sends it
        if (stack.any { shadowOf(it.controller.get()).isTaskMovedToBack }) {
            // Clears the flag, so the next step does not send the task back again.
            stack.forEach { ReflectionHelpers.setField(shadowOf(it.controller.get()), "isTaskMovedToBack", false) }
            toBackground()
            progress = true
        }
        return progress
    }

    /**
     * Runs the main looper's tasks due within [advance], one at a time, as its clock moves on.
     * Between two tasks the system answers what the app asked of its services: starts, binds
     * (bindService answers in a later task), stops.
     */
    private fun runMainLooper(advance: Duration) {
        // Works on the main looper's shadow.
        val looper = shadowOf(Looper.getMainLooper())
        // end is measured on the app's clock, not on wall time.
        val end = SystemClock.uptimeMillis() + advance.toMillis()
        while (true) {
            // Service requests made by the last task are answered before the next task runs. A
            // bindService therefore reaches onServiceConnected only in a later pass.
            startServices()
            val next = looper.nextScheduledTaskTime.toMillis()
            // The loop ends only when nothing is due now and the next scheduled task, if any,
            // falls after end. Example: now is 1000 and advance is 50; a task posted for 1030
            // runs, and one posted for 1080 waits.
            if (looper.isIdle && (next == 0L || next > end)) break
            looper.runOneTask()
        }
        // Whatever tasks ran, the clock finishes at end, so each step moves the app's time by the
        // full advance.
        if (SystemClock.uptimeMillis() < end) SystemClock.setCurrentTimeMillis(end)
        // Answers requests that the last task made.
        startServices()
    }

    /**
     * Plays the system for the app's services: creates each when it is started or bound, hands
     * it every start command, binds each intent once (onBind) and hands each connection its
     * binder; destroys it once it is neither started nor bound (stopService, stopSelf, unbind).
     */
    private fun startServices() {
        val application = shadowOf(app)
        while (true) {
            // bindService is routed to bind while a driver runs, so these records are the app's
            // startService calls.
            val intent = application.nextStartedService ?: break
            // An intent naming no component, or a service that failed to create, is skipped.
            val service = service(intent) ?: continue
            service.started = true
            // Each start command carries the starting intent and a new start id, with flags 0.
            service.controller.withIntent(intent).startCommand(0, nextStartId++)
        }
        while (binds.isNotEmpty()) {
            // Binds are answered in the order they were asked for.
            val (intent, connection) = binds.removeAt(0)
            val service = service(intent) ?: continue
            val component = ComponentName(app, service.controller.get().javaClass)
            // The key is built from a copy, so later changes to the app's intent leave it alone.
            val binder = service.binders.getOrPut(Intent.FilterComparison(Intent(intent))) { service.controller.get().onBind(intent) }
            connections[connection] = component
            // A service that returned no binder is reported through onNullBinding.
            if (binder != null) connection.onServiceConnected(component, binder) else connection.onNullBinding(component)
        }
        while (true) {
            val intent = application.nextStoppedService ?: break
            // stopService clears only the started flag; connections keep the service alive.
            component(intent)?.let { services[it]?.started = false }
        }
        services.entries.filter { (component, service) ->
            val shadow = shadowOf(service.controller.get())
            // stopSelf counts once: the shadow's selfStopped flag is reset after being read.
            if (shadow.isStoppedBySelf) {
                ReflectionHelpers.setField(shadow, "selfStopped", false)
                service.started = false
            }
            // filter builds a new list before forEach removes anything, so the map is never
            // changed while it is iterated.
            !service.started && component !in connections.values
        }.forEach { (component, service) ->
            services.remove(component)
            service.controller.destroy()
        }
    }

    /**
     * An explicit component first, otherwise the service that the package manager resolves for the
     * intent.
     */
    private fun component(intent: Intent): ComponentName? = intent.component
        ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.let { ComponentName(it.packageName, it.name) }

    /** The running service [intent] names, created if it is not running yet. */
    @Suppress("UNCHECKED_CAST")
    private fun service(intent: Intent): Running? {
        // Created, with onCreate run, on the first start or bind. A failure is printed and gives
        // null, so that request is dropped and the run goes on.
        val component = component(intent) ?: return null
        return try {
            services.getOrPut(component) {
                Running(Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create())
            }
        } catch (e: Exception) {
            System.err.println("AppDriver: the service $component did not start: $e")
            e.printStackTrace()
            null
        }
    }

    /** The app binds [intent] (HostContextImpl): answered in a later task, as the system answers. */
    internal fun bind(intent: Intent, connection: ServiceConnection): Boolean {
        // The false goes back to the app as bindService's answer.
        component(intent) ?: return false
        binds += intent to connection
        return true
    }

    /** The app unbinds [connection]; false when this driver did not bind it. */
    internal fun unbind(connection: ServiceConnection): Boolean =
        binds.removeAll { it.second === connection } or (connections.remove(connection) != null)

    /** Lets the app run for [time] of its clock (with the background threads running in real time). */
    fun pump(time: Duration = Duration.ofMillis(500)) {
        // One 50 ms step per 50 ms asked, and at least one step. Example: 300 ms is 6 steps and 20
        // ms is 1.
        val steps = (time.toMillis() / 50).coerceAtLeast(1)
        repeat(steps.toInt()) {
            step(Duration.ofMillis(50))
            // The real sleep lets background threads, such as network calls to the stub server,
            // make progress and post back to the main looper.
            Thread.sleep(20)
        }
        // A final zero-length step picks up what those threads posted during the last sleep.
        step(Duration.ZERO)
    }

    /** Lets the app run until [condition] holds; fails after [timeout] of real time. */
    fun waitFor(description: String, timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean) {
        // The deadline is in real time, because the awaited work runs on real threads. Each try
        // also moves the app's clock 50 ms.
        val end = System.currentTimeMillis() + timeout.toMillis()
        while (System.currentTimeMillis() < end) {
            step(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out waiting for $description; screen:\n${Screen.texts(this).joinToString("\n")}")
    }

    /** The root views on screen, bottom first: the top activity's window, then its dialogs. */
    fun rootViews(): List<View> = Screen.rootViews(top)

    /** The shown view with [id] on the topmost window that has one. */
    fun find(id: Int): View? = findShown { it.id == id }

    /** The shown text view whose text is [text], on the topmost window that has one. */
    fun findText(text: String): TextView? = findShown { it is TextView && it.text?.toString() == text } as TextView?

    /**
     * The shown view that [predicate] takes, on the topmost window that has one; one within the
     * window's bounds comes before one laid out beyond them (a pager's neighbouring page).
     */
    private fun findShown(predicate: (View) -> Boolean): View? {
        // The topmost root is searched first, and the first root with a match wins.
        for (root in rootViews().asReversed()) {
            val found = ArrayList<View>()
            // isShown also requires every ancestor to be visible.
            findIn(root, found) { it.isShown && predicate(it) }
            // getGlobalVisibleRect is false for a view laid out wholly outside the window, such as
            // a pager's neighbouring page. When every match is like that, the first one is
            // returned anyway.
            if (found.isNotEmpty()) return found.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: found.first()
        }
        return null
    }

    /**
     * Depth-first, so a parent is listed before its children.
     */
    private fun findIn(view: View, into: MutableList<View>, predicate: (View) -> Boolean) {
        if (predicate(view)) into += view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findIn(view.getChildAt(i), into, predicate)
        }
    }

    fun click(id: Int) {
        // Fails with the screen's texts listed when the view is missing. A disabled view is not
        // clicked, but the app still runs on.
        val view = find(id) ?: throw AssertionError("no view ${name(id)} on screen:\n${Screen.texts(this).joinToString("\n")}")
        if (view.isEnabled) view.performClick()
        pump(Duration.ofMillis(300))
    }

    fun clickText(text: String) {
        // Goes through tap, so a label inside a clickable row or tab clicks the row or tab.
        tap(findText(text) ?: throw AssertionError("no text '$text' on screen:\n${Screen.texts(this).joinToString("\n")}"))
    }

    /** Taps [view], or the nearest clickable view that holds it; a finger on a disabled one does nothing. */
    fun tap(view: View) {
        var clickable: View? = view
        // The walk ends at the window's root, whose parent is not a View. When nothing clickable
        // holds the view, the view itself is used.
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).takeIf { it.isEnabled }?.performClick()
        pump(Duration.ofMillis(300))
    }

    /** Presses [view] long, or the nearest view that holds it and takes a long press. */
    fun hold(view: View) {
        // When no enclosing view takes long presses, the view itself gets performLongClick. No
        // enabled check is made here.
        var target: View? = view
        while (target != null && !target.isLongClickable) target = target.parent as? View
        (target ?: view).performLongClick()
        pump(Duration.ofMillis(300))
    }

    /**
     * Presses [view] for [millis] and lets go, as a finger does: that long passes on the app's
     * clock and on the wall clock (which the app reads through System.currentTimeMillis).
     */
    fun press(view: View, millis: Long) {
        // The down and up events share this down time, so the press lasts millis on the app clock.
        val down = SystemClock.uptimeMillis()
        val wall = System.currentTimeMillis()
        // The events go to the view itself, so the touch point is given in its own coordinates:
        // its centre.
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        pump(Duration.ofMillis(millis))
        (millis - (System.currentTimeMillis() - wall)).takeIf { it > 0 }?.let { Thread.sleep(it) }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0))
        pump(Duration.ofMillis(300))
    }

    /** Drags a finger leftwards across the window at [view]'s height (to open a row's swipe menu). */
    fun swipeLeft(view: View) {
        // Events go to the root view, so y is taken in window coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val y = at[1] + view.height / 2f
        // The drag starts 10 px inside the window's right edge.
        val from = root.width - 10f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, time: Long) = android.view.MotionEvent.obtain(start, start + time, action, x, y, 0)
            .also { root.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, from, 0)
        // Ten moves of 4% of the width each, 16 ms apart, then the finger lifts after covering
        // 40%. Example: a width of 1080 goes from x 1070 to 638.
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, from - i * root.width * 0.04f, i * 16L)
        send(android.view.MotionEvent.ACTION_UP, from - root.width * 0.4f, 176)
        pump(Duration.ofMillis(500))
    }

    /** The app's task leaves the screen: its activities stop and the home screen shows. */
    private fun toBackground() {
        // Does nothing when already in the background. Otherwise every activity in the task is
        // paused if resumed, then stopped.
        if (background) return
        background = true
        stack.forEach { stop(it.controller) }
    }

    /** The system's home key: the app goes to the background. */
    fun home() {
        toBackground()
        // Default pump of 500 ms.
        pump()
    }

    /**
     * The user opens the app from its icon on the home screen: its task comes back as it was left,
     * or the launcher activity starts when none of its activities is left.
     */
    fun open() {
        // With no activity left, the app starts afresh from its launcher.
        if (stack.isEmpty()) {
            background = false
            launch()
            return
        }
        if (background) {
            background = false
            // Only the top activity resumes; those below stay stopped.
            resume(stack.last())
        }
        pump()
    }

    /** The system's back key, to the top window that takes keys (a system app, a dialog, then its activity). */
    fun back() {
        // When SystemUi takes the back key, neither the app's windows nor its activity see it.
        if (system.cancel()) {
            pump(Duration.ofMillis(300))
            return
        }
        // Takes the topmost root that Screen.isFloating does not flag.
        val root = rootViews().lastOrNull { !Screen.isFloating(it) }
        val down = android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)
        val up = android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK)
        // A dialog's window gets the key pair. The activity's own window gets onBackPressed
        // directly, and nothing happens when there is no top.
        if (root != null && root !== top?.window?.decorView) {
            root.dispatchKeyEvent(down)
            root.dispatchKeyEvent(up)
        } else {
            top?.onBackPressed()
        }
        pump(Duration.ofMillis(300))
    }

    /** The id of the view named [name] in the app's resources. */
    fun id(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)
        .also { if (it == 0) throw AssertionError("no view id '$name'") }

    fun type(id: Int, text: String) {
        // setText replaces the whole text; an empty string clears the field.
        val view = find(id) as? EditText ?: throw AssertionError("no text field ${name(id)} on screen")
        view.setText(text)
        // the cursor after the text, as typing leaves it
        view.setSelection(view.length())
        // Lets text watchers and what they post run.
        pump(Duration.ofMillis(100))
    }

    /**
     * Used in failure messages. An id that is not a resource is shown as its number.
     */
    fun name(id: Int): String = try {
        app.resources.getResourceEntryName(id)
    } catch (e: Exception) {
        id.toString()
    }

    /** Finishes every activity still running, then stops the services the app started. */
    fun close() {
        // Finished activities that are still waiting are destroyed first. The stack then goes top
        // first.
        finished.forEach { (controller, _) -> if (!controller.get().isDestroyed) controller.stop().destroy() }
        finished.clear()
        while (stack.isNotEmpty()) {
            val entry = stack.removeAt(stack.size - 1)
            try {
                entry.controller.pause().stop().destroy()
            } catch (e: Exception) {
                // already gone
            }
        }
        // Services are destroyed newest first, in reverse of their creation order.
        services.values.reversed().forEach {
            try {
                it.controller.destroy()
            } catch (e: Exception) {
                // already gone
            }
        }
        services.clear()
        // Clears `running`, so later binds in this process go to Robolectric's own shadow.
        running = null
    }

    companion object {
        /** The driver playing the system for the app in this process, to which binds go. */
        internal var running: AppDriver? = null
    }
}

/**
 * The host's contexts: while an [AppDriver] plays the system, the app's binds and unbinds go to it,
 * as a phone's system gets them (Robolectric records a bind as a start).
 */
@Implements(className = "android.app.ContextImpl")
class HostContextImpl : ShadowContextImpl() {
    /**
     * While a driver runs, the driver answers the bind. Otherwise ShadowContextImpl does.
     */
    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean =
        AppDriver.running?.bind(intent, connection) ?: super.bindService(intent, connection, flags)

    @Implementation
    override fun unbindService(connection: ServiceConnection) {
        // `!= true` sends the call to the shadow both when no driver runs and when the driver
        // never bound this connection.
        if (AppDriver.running?.unbind(connection) != true) super.unbindService(connection)
    }
}
