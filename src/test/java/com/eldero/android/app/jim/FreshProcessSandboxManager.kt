/*
 * Replaces Robolectric's cached sandbox lookup with a per-test one: a lookup made while a test
 * method is about to run builds a new AndroidSandbox and shuts down the one built before it, while
 * every other lookup goes to the inherited cached path. The single live per-test sandbox is kept
 * in current, and the synchronized lookup keeps two threads from both shutting down the same
 * previous sandbox.
 */
package com.eldero.android.app.jim

import javax.inject.Inject
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.ResourcesMode
import org.robolectric.annotation.SQLiteMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.SandboxManager
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.pluginapi.Sdk
import org.robolectric.plugins.SdkCollection

/**
 * Each test runs the app as a device runs a freshly installed app: in a new process. Robolectric
 * resets the platform's state between tests but keeps one class loader per configuration, so the
 * app's singletons (settings read once and kept, the signed-in user, stores, connections) would
 * carry one test's state into the next. This manager (a Robolectric plugin, named in
 * META-INF/services) gives every test method its own sandbox, a new class loader, and shuts the
 * previous one down with the stand-in server it ran; other lookups (grouping the tests before they
 * run) get the shared one.
 */
class FreshProcessSandboxManager @Inject constructor(
    private val builder: SandboxBuilder,
    private val sdks: SdkCollection,
) : SandboxManager(builder, sdks) {

    /**
     * The sandbox handed out for the latest test run; each such lookup replaces it, and it is
     * never set back to null.
     */
    private var current: AndroidSandbox? = null

    @Synchronized
    override fun getAndroidSandbox(
        config: InstrumentationConfiguration,
        sdk: Sdk,
        resourcesMode: ResourcesMode.Mode,
        looperMode: LooperMode.Mode,
        sqliteMode: SQLiteMode.Mode,
        graphicsMode: GraphicsMode.Mode,
    ): AndroidSandbox {
        // Lookups made outside a test run reuse the cached sandbox, so only running a test method
        // pays for a new class loader.
        if (!forTestRun()) {
            return super.getAndroidSandbox(config, sdk, resourcesMode, looperMode, sqliteMode, graphicsMode)
        }
        current?.let { previous ->
            // the backend stand-in the previous process started goes with it
            runCatching {
                // The class is loaded through the old sandbox's class loader, so the static stop
                // reaches that sandbox's copy of the server. runCatching swallows a missing class
                // or method, or a throwing stop, and shutdown still runs.
                previous.robolectricClassLoader.loadClass("com.eldero.stub.server.StubServer").getMethod("stop").invoke(null)
            }
            previous.shutdown()
        }
        // The new sandbox becomes current before it is returned, so the next test's lookup is the
        // one that shuts it down.
        return builder.build(config, sdk, sdks.maxSupportedSdk, resourcesMode, sqliteMode).also { current = it }
    }

    /** Whether the runner asks for the sandbox to run a test method in (not to group or map the tests). */
    private fun forTestRun(): Boolean {
        // Walks the stack outward from the caller, skipping this class's frames and any frame
        // whose method starts with getSandbox or getAndroidSandbox, and judges only the first
        // frame left. drop(1) skips the frame of getStackTrace itself; if no frame remains, the
        // lookup counts as not a test run.
        val frames = Thread.currentThread().stackTrace
        val caller = frames.drop(1).firstOrNull { frame ->
            frame.className != FreshProcessSandboxManager::class.java.name &&
                !frame.methodName.startsWith("getSandbox") && !frame.methodName.startsWith("getAndroidSandbox")
        } ?: return false
        // The prefix also matches nested and anonymous classes of SandboxTestRunner, whose
        // evaluate method can also be the frame found.
        return caller.methodName == "evaluate" && caller.className.startsWith("org.robolectric.internal.SandboxTestRunner")
    }
}
