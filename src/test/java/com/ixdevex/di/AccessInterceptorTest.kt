/*
 * Checks the app's Retrofit client against a JDK HttpServer on a free loopback port. The server
 * records each request's Authorization header in arrival order and always sends the same answer. A
 * plain Application keeps AppContext's start-up from running, so the held login is only what each
 * step sets, and three getConfig calls bracket the changes.
 */
package com.ixdevex.di

import android.app.Application
import com.ixdevex.applications.AppContext
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.models.responses.LoginResponse
import com.ixdevex.utilities.AppUtility
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * The Authorization header the app's client sends, read from the held login on each request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessInterceptorTest {

    private lateinit var server: HttpServer
    private lateinit var url: String
    /**
     * Entry i holds the header of request i, or null where that request sent none.
     */
    private val headers = ArrayList<String?>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            headers.add(exchange.requestHeaders.getFirst("Authorization"))
            val bytes = """{"Status":1,"Message":"","Data":null}""".toByteArray()
            // The body length goes in the headers, so it is taken from the encoded bytes before
            // they are written.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The login is static, so it is cleared for whatever runs next in this process.
        AppContext.loginResponse = null
    }

    @Test
    fun signsRequestsOnlyWhileLoggedIn() {
        val service = AppUtility.getRetrofit(url).create(IApiService::class.java)

        AppContext.loginResponse = null
        // blockingFirst waits for the answer, and the server records the header before answering,
        // so headers[0] is already set when the next line reads it.
        service.getConfig().blockingFirst()
        assertNull(headers[0])

        AppContext.loginResponse = LoginResponse(accessToken = "token-1", tokenType = "bearer")
        service.getConfig().blockingFirst()
        assertEquals("bearer token-1", headers[1])

        // A hotel switch replaces the token on the held login; the same client sends the new one.
        AppContext.loginResponse?.accessToken = "token-2"
        service.getConfig().blockingFirst()
        assertEquals("bearer token-2", headers[2])
    }
}
