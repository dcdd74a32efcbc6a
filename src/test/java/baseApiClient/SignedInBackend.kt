/*
 * Signs the test installer in to BackendServer over HTTP and hands the session to the shared
 * client. It also offers two helpers that drive Robolectric's main looper until asynchronous work
 * reports back. start must run before any client call that needs the session, and await is built
 * on waitUntil.
 */
package baseApiClient

import android.os.Looper
import com.linecorp.abc.sharedstorage.SharedStorage
import kotlinx.coroutines.DelicateCoroutinesApi
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend stand-in with the test installer signed in, and the shared module's client pointed
 * at it through its own settings: the saved session cookies and the saved base URL host.
 */
@DelicateCoroutinesApi
object SignedInBackend {
    /**
     * Built and started on first use, so every start() without an argument reuses one server for
     * the whole JVM.
     */
    private val backend by lazy { BackendServer().apply { start() } }

    @JvmOverloads
    fun start(server: BackendServer = backend): BackendServer {
        val backend = server
        val login = URL(backend.baseUrl() + "login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        login.outputStream.use { it.write("j_username=installer%40installer.test&j_password=Install-2026".toByteArray()) }
        check(login.responseCode == 200)
        // Keeps only the name=value part of each Set-Cookie header and joins the parts with "; ",
        // the form of a Cookie request header.
        BaseAPiClient().setCookies(login.headerFields["Set-Cookie"]!!.joinToString("; ") { it.substringBefore(";") })
        // setBaseUrl keeps only hosts ending in ".com"; the client reads its host from this setting.
        SharedStorage.secureSave("127.0.0.1:${backend.port()}", "baseUrlStoreEnc")
        return backend
    }

    /** Runs the main looper until condition holds, as the app's main thread would. */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // The condition is tested before the deadline, so a condition already true returns at once
        // without idling the looper.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts a job that reports to done, and waits for its report. */
    fun <T> await(job: (done: (T) -> Unit) -> Unit): T {
        val results = ArrayList<T>()
        // done may be called from another thread, so the list is guarded. Only the first report is
        // returned, and a job that never reports fails the timeout check.
        job { synchronized(results) { results.add(it) } }
        waitUntil { synchronized(results) { results.isNotEmpty() } }
        return results[0]
    }
}
