/*
 * Runs the start command as one Robolectric test. StubServer is started first, then AppDriver
 * boots the app, Steps replays the jim.start.actions property, and after a two-second pump the
 * screen texts are printed and the picture saved. main lets the command run outside a test runner:
 * it runs the class through JUnitCore and turns the result into the exit code.
 */
package com.eldero.android.app.jim.start

import com.eldero.stub.server.StubServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/**
 * The start command: starts the stand-in server on loopback, boots the app under Robolectric from
 * its manifest (the application, then the MAIN/LAUNCHER activity and whatever it starts), takes
 * the steps -Djim.start.actions names (e.g. "agree,login=zhangsan:Zs@123456,tab=通讯录"; none by
 * default), then prints each visible text with its view id and saves a picture of the screen
 * (-Djim.start.png, default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val driver = AppDriver()

    @Test
    fun start() {
        val server = StubServer.start()
        println("stand-in server: ${server.url}")
        driver.launch()
        Steps.run(driver, System.getProperty("jim.start.actions", ""))
        // Gives work still pending after the last step two seconds before the screen is read.
        driver.pump(Duration.ofSeconds(2))
        println("---- screen ----")
        Screen.texts(driver).forEach { println(it) }
        val png = Screen.savePng(driver, File(System.getProperty("jim.start.png", "target/start-screen.png")))
        println("---- picture: ${png.absolutePath}")
    }

    @After
    fun tearDown() {
        driver.close()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // The passed count is runs minus failures, so one run that fails prints "0 passed, 1
            // failed".
            println("${result.runCount - result.failureCount} passed, ${result.failureCount} failed")
            // Exit code 1 on any failure lets a calling script tell a failed start apart.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
