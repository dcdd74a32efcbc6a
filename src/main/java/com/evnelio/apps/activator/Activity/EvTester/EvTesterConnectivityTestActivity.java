/*
 * A button press validates the typed address, swaps the input for a progress view and starts a
 * worker thread that runs runTest. The thread posts the outcome to mHandler, and showResult lays
 * out the result views for one of the three TestResult cases. runTest is static and touches no
 * views, so it can block on the socket for its whole timeout away from the screen. The input
 * layout comes back with the result, so the test can be run again with another address.
 */
package com.evnelio.apps.activator.Activity.EvTester;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The EV tester's last step: checks that the EV charger answers on its UDP port from the home
 * network, at the IP address typed in, or by a broadcast when none is typed, and shows the result.
 */
public class EvTesterConnectivityTestActivity extends SetAppBaseActivity {
    /**
     * The charger's UDP port, the one that the failure steps name.
     */
    static final int CHARGER_UDP_PORT = 7090;
    /**
     * 30000 ms is 30 seconds for a typed address; a broadcast waits 300000 ms, five minutes, for
     * its first answer.
     */
    static final int TEST_TIMEOUT_MS = 30000;
    static final int BROADCAST_TEST_TIMEOUT_MS = 300000;

    /**
     * SUCCESS means any datagram came back; NOT_COMMUNICATING comes only from a refused port on a
     * typed address; NO_DEVICES covers a timeout and every other error.
     */
    enum TestResult {
        SUCCESS,
        NOT_COMMUNICATING,
        NO_DEVICES
    }

    private TextView titleView;
    private TextView dipSwitchText;
    private TextView dipSwitchMoreInfo;
    private TextView ipTitle;
    private EditText ipInput;
    private TextView ipInfo;
    private Button beginButton;
    private LinearLayout inputLayout;
    private LinearLayout progressLayout;
    private TextView timeText;
    private LinearLayout resultLayout;
    private TextView resultTitle;
    private TextView resultItem;
    private TextView resultSteps;
    private Button backButton;

    @Override
    protected String getScreenName() {
        return "Ev Tester Connectivity Test";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evtester_connectivity_test);
        setToolbarBackButton(true);

        titleView = findViewById(R.id.evtester_connectivity_test_title);
        dipSwitchText = findViewById(R.id.evtester_connectivity_test_dip_switch_text);
        dipSwitchMoreInfo = findViewById(R.id.evtester_connectivity_test_dip_switch_more_info);
        // Without a movement method, links in the HTML text that updateLabels sets would not
        // respond to taps.
        dipSwitchMoreInfo.setMovementMethod(LinkMovementMethod.getInstance());
        ipTitle = findViewById(R.id.evtester_connectivity_test_ip_title);
        ipInput = findViewById(R.id.evtester_connectivity_test_ip_input);
        ipInfo = findViewById(R.id.evtester_connectivity_test_ip_info);
        inputLayout = findViewById(R.id.evtester_connectivity_test_input_layout);
        progressLayout = findViewById(R.id.evtester_connectivity_test_progress_layout);
        // Only the input layout shows at first; the progress and result layouts appear as a test
        // runs and ends.
        progressLayout.setVisibility(View.GONE);
        timeText = findViewById(R.id.evtester_connectivity_test_time_text);
        resultLayout = findViewById(R.id.evtester_connectivity_test_result_layout);
        resultLayout.setVisibility(View.GONE);
        resultTitle = findViewById(R.id.evtester_connectivity_test_result_title);
        resultItem = findViewById(R.id.evtester_connectivity_test_result_item);
        resultSteps = findViewById(R.id.evtester_connectivity_test_result_steps);

        beginButton = findViewById(R.id.evtester_connectivity_test_begin_button);
        beginButton.setOnClickListener(v -> beginTest());

        backButton = findViewById(R.id.evtester_connectivity_test_back_button);
        backButton.setOnClickListener(v -> {
            AppLogger.logMessage("EvTesterConnectivityTestActivity: user clicked on back to main screen.");
            openScanSerialDefault();
        });

        d.p(mFirebaseAnalytics, "Keba_Test_Connectivity_Test_Screen");
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        super.updateLabels();
        // The views are found in onCreate; until then titleView is null and no label is set.
        if (titleView == null) {
            return;
        }
        d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Title", titleView);
        d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Text", dipSwitchText);
        // Html.fromHtml turns the translated string into styled text whose links the movement
        // method makes tappable.
        dipSwitchMoreInfo.setText(Html.fromHtml(LocalizationManager.getInstance().getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Dip_Switch_Mote_Info_Text")));
        d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Title", ipTitle);
        ipInput.setHint(LocalizationManager.getInstance().getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Entry_Hint"));
        d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Additional_Info", ipInfo);
        d.s("API_Activator_Ev_Charger_Tester_Connectivity_Test_Begin_Button", beginButton);
        d.s("API_Activator_Ev_Charger_Tester_Connectivity_Test_Back_To_Main_Screen_Button", backButton);
    }

    /**
     * An empty address tests by broadcast, which takes longer. A typed address must be an IP
     * address.
     */
    private void beginTest() {
        final String ip = ipInput.getText().toString().trim();
        if (!TextUtils.isEmpty(ip) && !Patterns.IP_ADDRESS.matcher(ip).matches()) {
            AppLogger.logMessage("EvTesterConnectivityTestActivity: invalid IP address: " + ip);
            ipInput.setError(LocalizationManager.getInstance().getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Ip_Invalid"));
            return;
        }

        AppLogger.logMessage("EvTesterConnectivityTestActivity: begin test, IP: " + ip);
        d.p(mFirebaseAnalytics, "Keba_Test_Begin_Test");
        inputLayout.setVisibility(View.GONE);
        // Any earlier result is hidden along with the input while the new test runs.
        resultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        d.t(TextUtils.isEmpty(ip) ? "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Long_Estimate" : "API_Activator_Ev_Charger_Tester_Connectivity_Test_Time_Estimate", timeText);

        new Thread(() -> {
            StringBuilder responder = new StringBuilder();
            // The timeout uses the same emptiness test as runTest's branch, so a broadcast always
            // gets the long timeout.
            TestResult result = runTest(ip, TextUtils.isEmpty(ip) ? BROADCAST_TEST_TIMEOUT_MS : TEST_TIMEOUT_MS, responder);
            // The result is handed to mHandler instead of touching views from this worker thread.
            // The isFinishing check skips the update when the screen is already closing.
            mHandler.post(() -> {
                if (!isFinishing()) {
                    showResult(result, responder.toString());
                }
            });
        }).start();
    }

    /**
     * Sends the charger's info request to the port and waits for any answer. A typed address that
     * refuses the port has a device that is located but not communicating.
     */
    static TestResult runTest(String ip, int timeoutMs, StringBuilder responder) {
        // try-with-resources closes the socket on every return and every exception below.
        try (DatagramSocket socket = new DatagramSocket()) {
            // The timeout bounds receive: when it runs out, SocketTimeoutException is thrown and
            // the result is NO_DEVICES.
            socket.setSoTimeout(timeoutMs);
            byte[] request = "i".getBytes(StandardCharsets.US_ASCII);
            if (TextUtils.isEmpty(ip)) {
                socket.setBroadcast(true);
                // Sent to the limited broadcast address, so any device on the local network
                // listening on the port may answer; the first answer received decides the result.
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName("255.255.255.255"), CHARGER_UDP_PORT));
            } else {
                // Connecting lets the system report a port-unreachable reply as
                // PortUnreachableException on the later receive, which is how NOT_COMMUNICATING is
                // found. The broadcast socket is not connected, so it can only time out or get an
                // answer.
                socket.connect(InetAddress.getByName(ip), CHARGER_UDP_PORT);
                socket.send(new DatagramPacket(request, request.length));
            }
            // An answer longer than 512 bytes is cut to the buffer; only getLength bytes are
            // logged.
            byte[] buffer = new byte[512];
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            // The sender's address is handed back through responder, and the caller shows it next
            // to the item name.
            responder.append(answer.getAddress().getHostAddress());
            AppLogger.logMessage("EvTesterConnectivityTestActivity: answer from " + responder + ": " + new String(buffer, 0, answer.getLength(), StandardCharsets.US_ASCII));
            return TestResult.SUCCESS;
        } catch (PortUnreachableException e) {
            AppLogger.logMessage("EvTesterConnectivityTestActivity: device located, port unreachable: " + ip);
            return TestResult.NOT_COMMUNICATING;
        } catch (SocketTimeoutException e) {
            AppLogger.logMessage("EvTesterConnectivityTestActivity: no answer from " + ip);
            return TestResult.NO_DEVICES;
        } catch (Exception e) {
            AppLogger.logError("EvTesterConnectivityTestActivity: test exception: " + e.getMessage());
            return TestResult.NO_DEVICES;
        }
    }

    private void showResult(TestResult result, String responder) {
        progressLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // Both are made visible first because an earlier run may have hidden one of them.
        resultItem.setVisibility(View.VISIBLE);
        resultSteps.setVisibility(View.VISIBLE);
        LocalizationManager localizationManager = LocalizationManager.getInstance();
        if (result == TestResult.SUCCESS) {
            d.p(mFirebaseAnalytics, "Keba_Test_Success");
            d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Success", resultTitle);
            resultItem.setText(localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Item_Name") + " " + responder);
            // A success lists no steps.
            resultSteps.setVisibility(View.GONE);
        } else if (result == TestResult.NOT_COMMUNICATING) {
            d.p(mFirebaseAnalytics, "Keba_Test_Failure");
            d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure", resultTitle);
            d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_Device_Located_But_Not_Communicating", resultItem);
            resultSteps.setText(localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step1") + "\n"
                    + localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step2") + "\n"
                    + localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_Failure_Step3"));
        } else {
            d.p(mFirebaseAnalytics, "Keba_Test_No_Devices_Found");
            d.t("API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found", resultTitle);
            // No device answered, so there is no item to name, only the steps.
            resultItem.setVisibility(View.GONE);
            resultSteps.setText(localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step1") + "\n"
                    + localizationManager.getString("API_Activator_Ev_Charger_Tester_Connectivity_Test_No_Devices_Found_Step2"));
        }
    }
}
