/*
 * Walks the EV tester from its start screen to the connectivity test. The `next` helper asserts
 * each started screen and builds it, so a wrong screen fails at once. Joining Wi-Fi is simulated
 * by marking the active network as Wi-Fi. The charger is played by a UDP socket on the loopback
 * address at the activity's charger port. A thread answers exactly one request with a firmware
 * line. A second test calls the static runTest directly, with nothing listening.
 */
package com.evnelio.apps.activator.Activity.EvTester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class EvTesterFlowTest {

    /**
     * Idles the main looper first, so a click's posted work has started its activity. It then
     * asserts that an activity was started and that it is the expected class, and builds and sets
     * it up from that intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void testerJoinsTheHomeWifiAndFindsTheChargerOnItsPort() throws Exception {
        EvTesterStartActivity start = Robolectric.buildActivity(EvTesterStartActivity.class).setup().get();
        start.findViewById(R.id.evtester_start_continue_button).performClick();
        EvTesterConnectToWifiActivity connect = next(start, EvTesterConnectToWifiActivity.class);

        // The phone joins the home router's Wi-Fi from the settings opened by the connect button.
        connect.findViewById(R.id.connectBtn).performClick();
        // The active network is given Wi-Fi transport, which is what the connect screen sees once
        // the phone has joined the router.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // Advances the main looper's clock by three seconds, so delayed work posted by the connect
        // screen runs and can move on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        EvTesterWifiConnectedActivity connected = next(connect, EvTesterWifiConnectedActivity.class);
        connected.findViewById(R.id.evtester_wifi_connected_continue_button).performClick();
        EvTesterConnectivityTestActivity test = next(connected, EvTesterConnectivityTestActivity.class);

        // A mistyped address is refused before any test runs.
        EditText ip = test.findViewById(R.id.evtester_connectivity_test_ip_input);
        // The address has only three parts, so the check must refuse it before any test starts.
        // The error on the field and the still-hidden result layout show this.
        ip.setText("192.168.1");
        test.findViewById(R.id.evtester_connectivity_test_begin_button).performClick();
        assertNotNull(ip.getError());
        assertEquals(View.GONE, test.findViewById(R.id.evtester_connectivity_test_result_layout).getVisibility());

        // A charger on this machine answers its info request.
        try (DatagramSocket charger = new DatagramSocket(EvTesterConnectivityTestActivity.CHARGER_UDP_PORT, InetAddress.getByName("127.0.0.1"))) {
            // Receives one request into a 64-byte buffer, so a longer request is cut short. It
            // replies to the sender's own address. If nothing arrives before the socket closes,
            // receive throws and the catch ends the thread quietly.
            Thread answer = new Thread(() -> {
                try {
                    DatagramPacket request = new DatagramPacket(new byte[64], 64);
                    charger.receive(request);
                    byte[] info = "Firmware: P30 v 3.10.16".getBytes();
                    charger.send(new DatagramPacket(info, info.length, request.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            answer.start();
            ip.setText("127.0.0.1");
            test.findViewById(R.id.evtester_connectivity_test_begin_button).performClick();
            // Waits at most 10 seconds for the reply to be sent, then lets the socket close.
            answer.join(10000);
        }
        View result = test.findViewById(R.id.evtester_connectivity_test_result_layout);
        // The result is shown from the screen's own work, so the test waits for the layout to
        // become visible before reading its texts.
        AppRun.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("Success", ((TextView) test.findViewById(R.id.evtester_connectivity_test_result_title)).getText().toString());
        // The result item pairs a fixed label with the address that was tested.
        assertEquals("SE EV Charger 127.0.0.1", ((TextView) test.findViewById(R.id.evtester_connectivity_test_result_item)).getText().toString());
    }

    @Test
    public void anAddressThatRefusesThePortIsLocatedButNotCommunicating() {
        // The responder buffer is only passed in. Nothing in this test binds the charger port, so
        // the reachable loopback host gives no answer and the result is NOT_COMMUNICATING.
        StringBuilder responder = new StringBuilder();
        assertEquals(EvTesterConnectivityTestActivity.TestResult.NOT_COMMUNICATING,
                EvTesterConnectivityTestActivity.runTest("127.0.0.1", 5000, responder));
    }
}
