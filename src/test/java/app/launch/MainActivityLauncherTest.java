/*
 * Checks that MainActivityLauncher sends the user back to MainActivity with launch flags chosen by
 * its mode, and that it answers through Replies. Both runs share one host and one Replies. The
 * started intents are read off the host in launch order, and the replies collect in one list.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evnelio.installer_app.MainActivity;

import io.flutter.plugin.common.Replies;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityLauncherTest {

    @Test
    public void returnsToTheHostAndRepliesWithTheMode() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().get();
        Replies replies = new Replies();

        // mode 0 (the welcome flow's exit): the host on top takes the intent
        new MainActivityLauncher(host, replies, 0).run();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next read sees
        // the second launch. CLEAR_TOP with SINGLE_TOP hands the intent to the instance already
        // running.
        Intent welcomeExit = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), welcomeExit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, welcomeExit.getFlags());

        // any other mode (the remote web view's close): the host is recreated
        new MainActivityLauncher(host, replies, 1).run();
        Intent webViewClose = shadowOf(host).getNextStartedActivity();
        // CLEAR_TOP alone finishes the running instance and starts a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, webViewClose.getFlags());

        // The test expects one reply per run, in call order: 2 from the mode-0 run, then 1 from
        // the mode-1 run.
        assertEquals(List.of(2, 1), replies.values);
    }
}
