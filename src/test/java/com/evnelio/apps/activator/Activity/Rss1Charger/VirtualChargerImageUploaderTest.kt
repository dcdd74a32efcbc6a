/*
 * Checks the photo upload against the backend: an image URL is fetched for charger RC100001, a
 * small bitmap is compressed into a temp file with BitmapCompressTask, the file is uploaded with
 * VirtualChargerImageUploader, and the upload is reported with the URL's image id.
 * SignedInBackend.await turns each callback call into a blocking one that returns the value passed
 * to done, so the steps run strictly in order.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger

import android.graphics.Bitmap
import baseApiClient.SignedInBackend
import baseApiClient.SignedInBackend.await
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel
import kotlinx.coroutines.DelicateCoroutinesApi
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
class VirtualChargerImageUploaderTest {

    /**
     * Wraps the callback upload so the test reads its success as a plain Boolean.
     */
    private fun upload(path: String, url: String) = await<Boolean> { done ->
        VirtualChargerImageUploader().uploadImage(path, url) { success -> done(success) }
    }

    @Test
    fun compressedPictureIsUploadedOnceToTheUrlHandedOut() {
        SignedInBackend.start()
        val imageUrl = await<VirtualChargerImageUrlModel?> { done ->
            VirtualChargerController.getImageUrl("RC100001", object : VirtualChargerController.ChargerImageUrlInformation {
                override fun onResponse(model: VirtualChargerImageUrlModel?) = done(model)
            })
        }!!
        val picture = File.createTempFile("charger", ".jpg")
        // run() is called directly on the test thread, so the file is complete before its length
        // is checked.
        BitmapCompressTask(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), picture).run()
        assertTrue(picture.length() > 0)

        assertEquals(true, upload(picture.path, imageUrl.url!!))
        val notified = await<Boolean?> { done ->
            VirtualChargerController.notifyImageUploaded("BAT-55501", imageUrl.imageUuid, "RC100001", object : VirtualChargerController.ChargerActionInterface {
                override fun onResponse(success: Boolean?) = done(success)
            })
        }
        // The upload must be reported back with the same image id that came with the URL.
        assertEquals(true, notified)
        // The URL is for one upload: the server refuses a second one, which reports a failure.
        assertEquals(false, upload(picture.path, imageUrl.url!!))
    }
}
