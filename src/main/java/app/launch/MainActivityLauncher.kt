/*
 * Runnable that brings MainActivity to the front again and then answers the Flutter MethodChannel
 * call with a numeric code telling which launch mode was used.
 */
package app.launch

import android.content.Intent
import com.evnelio.installer_app.MainActivity
import io.flutter.plugin.common.MethodChannel

class MainActivityLauncher(
    val activity: MainActivity, val result: MethodChannel.Result, val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 0 adds SINGLE_TOP, so an existing MainActivity already at the top gets the
            // intent rather than being recreated; the caller receives 2.
            0 -> {
                val intent =
                    Intent(activity, MainActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        )
                    }
                activity.startActivity(intent)
                result.success(2)
            }

            else -> {
                val intent =
                    Intent(activity, MainActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        )
                    }
                activity.startActivity(intent)
                result.success(1)
            }
        }
    }
}
