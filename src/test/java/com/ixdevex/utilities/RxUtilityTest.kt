/*
 * Tests how RxUtility.async reports an IApiService.getConfig call to its ApiCallback, against a
 * JDK HttpServer on loopback whose status and body each test sets beforehand. Recorder turns every
 * callback into a string in events, so each test compares the whole order. In the cases shown,
 * start comes first and finish last. A Status 1 envelope gives success with Data's HotelIDDefault,
 * and Status 0 gives error with Message. An HTTP error or a closed port gives an error with some
 * message.
 */
package com.ixdevex.utilities

import android.app.Application
import com.ixdevex.applications.AppContext
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.PickListResponse
import com.sun.net.httpserver.HttpServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * RxUtility.async against a real HTTP server on loopback, through the app's own IApiService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxUtilityTest {

    private lateinit var server: HttpServer
    /**
     * Read by the handler on each request, so a test sets them before call().
     */
    private var status = 200
    private var body = ""
    private val events = ArrayList<String>()

    private inner class Recorder : ApiCallback<PickListResponse>() {
        override fun onStart() {
            events.add("start")
        }

        override fun onSuccess(t: PickListResponse?) {
            // A null t appends success:null, as when Data is null.
            events.add("success:" + t?.hotelIdDefault)
        }

        override fun onError(error: String?) {
            events.add("error:" + error)
        }

        override fun onFinish() {
            events.add("finish")
        }
    }

    @Before
    fun setUp() {
        // Runs io and main work on the test thread, so each call has ended when async returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AppContext.loginResponse = null
        // Port 0 binds a free port, read back through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Resetting the hooks keeps trampoline schedulers from reaching other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun call(url: String = "http://127.0.0.1:${server.address.port}") {
        val service = AppUtility.getRetrofit(url).create(IApiService::class.java)
        RxUtility.async(null, service.getConfig(), Recorder())
    }

    @Test
    fun successEnvelopeDeliversData() {
        body = """{"Status":1,"Message":"","Data":{"HotelIDDefault":"H1"}}"""
        call()
        assertEquals(listOf("start", "success:H1", "finish"), events)
    }

    @Test
    fun successWithoutDataStillSucceeds() {
        // Message Done is not passed on; Status 1 with null Data is still a success.
        body = """{"Status":1,"Message":"Done","Data":null}"""
        call()
        assertEquals(listOf("start", "success:null", "finish"), events)
    }

    @Test
    fun errorEnvelopeReportsItsMessage() {
        body = """{"Status":0,"Message":"Hotel is closed","Data":null}"""
        call()
        assertEquals(listOf("start", "error:Hotel is closed", "finish"), events)
    }

    @Test
    fun transportErrorsReportAMessage() {
        // An HTTP error status.
        status = 500
        // Retrofit's HTTP error message starts with HTTP and the code, which the check below
        // relies on.
        body = "oops"
        call()
        assertEquals(3, events.size)
        assertTrue(events[1], events[1].startsWith("error:HTTP 500"))
        assertEquals("finish", events[2])

        // No server listening at all.
        events.clear()
        val port = server.address.port
        // Stopped so the same address now refuses connections.
        server.stop(0)
        call("http://127.0.0.1:$port")
        assertEquals(3, events.size)
        // Longer than "error:" alone, so a real message text came through.
        assertTrue(events[1], events[1].startsWith("error:") && events[1] != "error:null" && events[1].length > 6)
        assertEquals("finish", events[2])
    }
}
