/*
 * Covers three parts of the translation stack. These are a full sync from the backend through a
 * JVM HTTP proxy, the version check that decides when translations on disk are refreshed, and
 * FilesManager byte writes where one fails.
 */
package translations

import baseApiClient.SetAppBaseApiClient
import baseApiClient.SignedInBackend
import baseApiClient.SignedInBackend.await
import com.linecorp.abc.sharedstorage.SharedStorage
import filesManager.FilesManager
import kotlinx.coroutines.DelicateCoroutinesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@DelicateCoroutinesApi
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TranslationManagerKmmTest {

    /**
     * The proxy properties apply to the whole JVM. Clearing them after each test stops later tests
     * from routing through a server that has already stopped.
     */
    @After
    fun clearProxy() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    @Test
    fun syncsTranslationsOfLocale() {
        val backend = SignedInBackend.start()
        // Translations come from the client's own content hosts; this JVM's proxy takes them to the stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1")
        // The proxy port is the port of the backend just started, so its requests are served
        // locally.
        System.setProperty("http.proxyPort", backend.port().toString())

        // await blocks until the completion handler calls done, and returns the Boolean it was
        // given.
        val synced = await<Boolean> { done ->
            TranslationManagerKmm.syncTranslations(SetAppBaseApiClient(), CommonSupportedLocales.English,
                object : CompletionHandlerKmm.TranslationInterface<Boolean> {
                    override fun onComplete(result: Boolean) = done(result)
                })
        }
        assertTrue(synced)
        assertEquals(CommonSupportedLocales.English, TranslationManagerKmm.getLocale())
        // The synced server text is returned, not the key's second argument.
        assertEquals("Fetch From Server", TranslationManagerKmm.getString(
            TranslationKey("API_Activator_Enter_Details_Screen_Fetch_From_Server_Button", "Fetch")))
        // The list argument fills a placeholder in the synced text.
        assertEquals("© 2026 EvneLio. All rights reserved.", TranslationManagerKmm.getString(
            TranslationKey("API_Evnelio_Base_rights__MAX_60", ""), listOf("2026")))
    }

    @Test
    fun laterVersionWithTwoDigitPatchIsStillOlderThanTheNextMinor() {
        // This fakes an on-disk version of 1.2.15 for English, under the same key prefix plus
        // locale name that the manager reads.
        SharedStorage.save("1.2.15", "KmmTranslationManagerPortiaTranslationsVersionSPKey" + CommonSupportedLocales.English.name)
        // Minor 3 beats 2, so 1.3.0 is newer even though patch 15 is greater than 0. A plain
        // string compare would get this wrong.
        assertTrue(TranslationManagerKmm.isNeedToUpdatePortiaTranslationsOnDisk(CommonSupportedLocales.English, "1.3.0"))
    }

    @Test
    fun failedByteWriteLeavesLaterWritesWorking() {
        // A directory is created at the path where "NotAFile" would be written, so writing bytes
        // to that name has to fail.
        File(FilesManager.resolveFile("KmmTranslationsPortia", "NotAFile", null, null)!!.b()!!).mkdirs()
        val written = ArrayList<Boolean>()
        // The callbacks may run on other threads, so every access to written is synchronized.
        FilesManager.writeFileBytes("NotAFile", byteArrayOf(1)) { synchronized(written) { written.add(it) } }
        FilesManager.writeFileBytes("AFile", byteArrayOf(1)) { synchronized(written) { written.add(it) } }

        // This waits up to 5000 ms for both callbacks to arrive.
        SignedInBackend.waitUntil(5_000) { synchronized(written) { written.size == 2 } }
        // Sorting removes the dependence on completion order, since false sorts before true.
        assertEquals(listOf(false, true), written.sorted())
    }
}
