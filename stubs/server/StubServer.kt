/*
 * The stand-in backend of the app (its real servers are not reachable here): one HTTP and
 * websocket server on loopback, answering from the state it keeps (ServerState, loaded from
 * stubs/server/data.json) what the app calls: the config source, the JAGS gateway, the
 * jim-web-server, and the other services later parts add. Its port and the keys it shares with the
 * app come from the app's own settings file (src/main/res/raw/jim_settings.properties).
 *
 * Each area of the backend is one file with an object implementing ServerArea, listed in AREAS.
 */
package com.eldero.stub.server

import java.io.File
import java.net.InetAddress
import java.util.Properties
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** One area of the backend: registers its routes (and JAGS interfaces) with the server. */
interface ServerArea {
    fun register(routes: Routes, state: ServerState)
}

class StubServer private constructor(val state: ServerState, private val port: Int) {

    companion object {
        /** The areas of the backend; a later part adds its object here. */
        val AREAS: List<ServerArea> = listOf(
            ConfigArea,
            JagsArea,
            LoginArea,
            MainPageArea,
            AnalyticsArea,
            LawArea,
            ConversationArea,
            ChatArea,
            ChatModuleArea,
            PeopleArea,
            WebArea,
            AttendanceArea,
            DingArea,
            WorkbenchArea,
            NotifyArea,
            VpnArea,
            MeetingArea,
            LiveArea,
            ScheduleArea,
            WorkLogArea,
        )

        /** The app's settings file, shared with the app (port, keys). */
        private fun settingsFile() = File(System.getProperty("jim.settings") ?: "src/main/res/raw/jim_settings.properties")

        /** The backend's data (users and passwords, organisations, channels, keys). */
        private fun dataFile() = File(System.getProperty("jim.stub.data") ?: "stubs/server/data.json")

        @Volatile
        private var running: StubServer? = null

        /**
         * The server of this process, started on first call at the loopback port the settings'
         * server.sourceUrl names; its state is loaded afresh from the data file on each start.
         */
        @JvmStatic
        @Synchronized
        fun start(): StubServer {
            running?.let { return it }
            val settings = Properties().apply {
                settingsFile().reader(Charsets.UTF_8).use { load(it) }
            }
            val sourceUrl = settings.getProperty("server.sourceUrl")
                ?: throw IllegalStateException("server.sourceUrl missing in ${settingsFile()}")
            val port = java.net.URI(sourceUrl).port
            val state = ServerState.load(dataFile(), settings)
            return StubServer(state, port).also {
                it.startServer()
                running = it
            }
        }

        /** Stops the server of this process, if one runs. */
        @JvmStatic
        @Synchronized
        fun stop() {
            running?.server?.shutdown()
            running = null
        }

        /** Runs the server on its own until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            println("stand-in server listening on ${server.url}")
            Thread.currentThread().join()
        }
    }

    private val server = MockWebServer()

    val routes = Routes(state)

    val url: String get() = "http://127.0.0.1:$port"

    private fun startServer() {
        AREAS.forEach { it.register(routes, state) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = routes.dispatch(request)
        }
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port)
        } catch (e: java.net.BindException) {
            // another copy of this server (another class loader of the same process, or the start
            // command run beside the tests) already serves the port: the app reaches that one
            System.err.println("stand-in server: port $port already served ($e); using the server running there")
        }
    }
}
