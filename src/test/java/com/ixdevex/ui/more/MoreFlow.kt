package com.ixdevex.ui.more

import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import java.net.HttpURLConnection
import java.net.URL

/** Both More tabs: the server's state as the app's own token or a new login sees it. */
abstract class MoreFlow : AppFlow() {

    /** HTTP status and body of GET /api/ixdeVexApp/[call] sent with [token]. */
    fun withToken(token: String?, call: String): Pair<Int, JsonObject?> {
        val c = URL("$url/api/ixdeVexApp/$call").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "bearer $token")
        // Any status but 200 gives a null body; for error statuses inputStream would throw
        // instead.
        val ok = c.responseCode == 200
        return c.responseCode to (if (ok) JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject else null)
    }

    /** languageDefault of a new login. */
    fun loginLanguage(user: String, password: String): String {
        val c = URL("$url/token").openConnection() as HttpURLConnection
        // doOutput makes this a POST; user and password go in unencoded, so neither may hold &, =
        // or %.
        c.doOutput = true
        c.outputStream.use { it.write("username=$user&password=$password&grant_type=password".toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["languageDefault"].asString
    }

    /** The application's start once more, as on the next launch of the app. */
    fun restart() = (RuntimeEnvironment.getApplication() as AppContext).onCreate()
}
