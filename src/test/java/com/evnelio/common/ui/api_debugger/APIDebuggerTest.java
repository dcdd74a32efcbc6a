/*
 * Runs the app's Retrofit services against a local BackendServer and drives the debugger's bottom
 * sheets inside a plain FragmentActivity. APIDebuggerInterceptor keeps static state, the active
 * flag, the captured responses and the tests keyed by endpoint regex, so setUp turns it on and
 * tearDown clears it and turns it off; otherwise one test's answers would reach the next. Saved
 * answers travel as files in the debugger directory, loaded back through the picker result the
 * sheets ask for. row builds a list row by binding the adapter directly instead of using laid-out
 * children.
 */
package com.evnelio.common.ui.api_debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.models.apiDebugger.ResponseObject;
import com.evnelio.common.models.apiDebugger.ResponseObjectWrapper;
import com.evnelio.common.models.response.UserResponse;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import standin.backend.BackendServer;

/**
 * The API debugger against the backend stand-in: the sniffer sheet lists a call the app made, saves
 * its answer, and the debugger sheet serves that answer for the call from then on; several saved
 * answers for one path take turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APIDebuggerTest {

    /**
     * A new local server for each test instance, started in setUp and stopped in tearDown.
     */
    private final BackendServer backend = new BackendServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(context);
        ArrayList<Class> apiClasses = new ArrayList<>();
        apiClasses.add(API.class);
        CommonInitializer.getInstance().setAPIClasses(apiClasses);
        backend.start();
        // The services are pointed at the local server's base URL plus its API path, and
        // initServiceEndpoints comes after so that they are built for that address.
        ServiceClient.getInstance().updateEnvironment(backend.baseUrl() + BackendServer.API_PATH);
        ServiceClient.getInstance().initServiceEndpoints();
        // what About's long press does for an internal account
        APIDebuggerInterceptor.SetDebuggerActive(true);
    }

    @After
    public void tearDown() {
        // Tests and captures are static, so they are cleared after every test along with the
        // active flag.
        APIDebuggerInterceptor.clearAllTests();
        APIDebuggerInterceptor.clearCapturedResponses();
        APIDebuggerInterceptor.SetDebuggerActive(false);
        backend.stop();
    }

    @Test
    public void sniffedCallIsListedSavedAndReplayed() throws Exception {
        // The sign-in must succeed so that the user details call after it is answered with 200.
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "Install-2026").execute().isSuccessful());
        assertEquals(200, ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute().code());
        // captures are stored on their own thread; the sign-in itself is never captured
        for (int i = 0; i < 200 && APIDebuggerInterceptor.getCapturedResponsesSize() < 1; i++) {
            Thread.sleep(25);
        }
        // Exactly one capture: the details call, since the sign-in isn't captured.
        assertEquals(1, APIDebuggerInterceptor.getCapturedResponsesSize());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        APISnifferBottomSheetFragment sniffer = APISnifferBottomSheetFragment.newInstance();
        sniffer.showNow(activity.getSupportFragmentManager(), "sniffer");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = row(sniffer.getView(), 0);
        assertEquals("MonitoringAPI: GET: user/details", ((TextView) row.findViewById(R.id.endpoint_text_view)).getText().toString());
        // The download button writes the captured answer into the Saved Responses directory.
        row.findViewById(R.id.download_button).performClick();
        File[] saved = new File(APIDebuggerBottomSheetFragment.getDebuggerDirName(context), "Saved Responses").listFiles();
        assertEquals(1, saved.length);
        sniffer.dismissNow();

        APIDebuggerBottomSheetFragment debugger = APIDebuggerBottomSheetFragment.newInstance();
        debugger.showNow(activity.getSupportFragmentManager(), APIDebuggerBottomSheetFragment.TAG);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View method = null;
        int count = ((RecyclerView) debugger.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        // Rows are searched for the details endpoint, stopping at the first match.
        for (int i = 0; i < count && method == null; i++) {
            View candidate = row(debugger.getView(), i);
            if (((TextView) candidate.findViewById(R.id.endpoint_text_view)).getText().toString().equals("GET: user/details")) {
                method = candidate;
            }
        }
        assertNotNull(method);
        method.findViewById(R.id.text_views_wrapper).performClick();
        // Tapping the row starts an ACTION_GET_CONTENT picker for the answer file.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker is answered with the file just saved, which makes a test active for the
        // details regex.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved[0])));
        assertTrue(APIDebuggerInterceptor.isTestActive(APIDebuggerBottomSheetFragment.getRegexFromEndpoint("user/details")));

        // signed out, the server refuses the call; the debugger answers it with the saved response
        CookieStoreManager.getInstance().deleteAllCookies(context);
        Response<UserResponse> replayed = ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute();
        // Without cookies the server would refuse the call, so a 200 with the saved email shows
        // the debugger answered it.
        assertEquals(200, replayed.code());
        assertEquals("installer@installer.test", replayed.body().email);
    }

    @Test
    public void savedAnswersTakeTurnsForAnyValueOfAPathParameter() throws Exception {
        ArrayList<ResponseObjectWrapper> answers = new ArrayList<>();
        for (String body : new String[]{"[]", "[\"CELLULAR_TO_WIFI\"]"}) {
            ResponseObject answer = new ResponseObject();
            answer.setResponseBodyString(body);
            answers.add(new ResponseObjectWrapper(answer));
        }
        // getRegexFromEndpoint turns {siteId} into a pattern matching any id, so sites 7, 8 and 9
        // all hit this test.
        APIDebuggerInterceptor.addTests(APIDebuggerBottomSheetFragment.getRegexFromEndpoint("site/{siteId}/features"), answers);

        API.SiteJsonDataService sites = ServiceClient.getInstance().getSiteJsonDataService();
        // The answers take turns: 7 gets the first, "[]" with size 0; 8 the second, with size 1; 9
        // wraps back to the first.
        assertEquals(0, sites.getSiteFeatures(7L).execute().body().size());
        assertEquals(1, sites.getSiteFeatures(8L).execute().body().size());
        assertEquals(0, sites.getSiteFeatures(9L).execute().body().size());
        // another path of the same site still goes to the server, which refuses it unsigned
        assertFalse(sites.getPermittedActions(7L).execute().isSuccessful());
    }

    @Test
    public void sourceChoiceClosesWhenTheScreenIsRecreated() throws Exception {
        // the team's saved response for the call, as the database holds it
        Map<String, Object> saved = new HashMap<>();
        saved.put("pathNameAndroid", "getUserDetails");
        saved.put("data", Collections.singletonMap("email", "saved@installer.test"));
        FirebaseDatabase.a().b().j("ApiDebugger").j("Installers").j("Signed in").setValue(saved);
        // Reloads the saved responses after the database write; idling lets the load's callbacks
        // run.
        APIDebuggerInterceptor.initFirebaseSavedResponses();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            APIDebuggerBottomSheetFragment debugger = APIDebuggerBottomSheetFragment.newInstance();
            debugger.showNow(controller.get().getSupportFragmentManager(), APIDebuggerBottomSheetFragment.TAG);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            int count = ((RecyclerView) debugger.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                View candidate = row(debugger.getView(), i);
                if (((TextView) candidate.findViewById(R.id.endpoint_text_view)).getText().toString().equals("GET: user/details")) {
                    // With a saved database answer for this call, tapping its row opens the sheet
                    // for choosing the answer's source.
                    candidate.findViewById(R.id.text_views_wrapper).performClick();
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(APIDebuggerSelectSourceBottomSheetFragment.TAG));

            // recreate destroys and rebuilds the activity; the choice sheet must not come back
            // with it.
            controller.recreate();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(APIDebuggerSelectSourceBottomSheetFragment.TAG));
        } finally {
            // The finally block clears the debugger's database node and reloads, so later tests
            // see no saved answers even when an assertion failed.
            FirebaseDatabase.a().b().j("ApiDebugger").setValue(null);
            APIDebuggerInterceptor.initFirebaseSavedResponses();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The row a sheet's list shows at this position, bound as the list binds it.
     */
    private static View row(View sheet, int position) {
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        // The holder is created and bound as the list would do it, but isn't attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void exportedBatchLoadsBack() throws Exception {
        String regex = APIDebuggerBottomSheetFragment.getRegexFromEndpoint("user/details");
        ResponseObject answer = new ResponseObject();
        answer.setResponseBodyString("{\"email\":\"batch@installer.test\"}");
        APIDebuggerInterceptor.addTest(regex, new ResponseObjectWrapper(answer));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        APIDebuggerBottomSheetFragment debugger = APIDebuggerBottomSheetFragment.newInstance();
        debugger.showNow(activity.getSupportFragmentManager(), APIDebuggerBottomSheetFragment.TAG);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Export writes one batch directory under Saved Batches holding the active tests.
        debugger.getView().findViewById(R.id.export_button).performClick();
        File[] batches = new File(APIDebuggerBottomSheetFragment.getDebuggerDirName(context), "Saved Batches").listFiles();
        assertEquals(1, batches.length);
        // Clearing the tests leaves the import below as the only way the regex can become active
        // again.
        APIDebuggerInterceptor.clearAllTests();

        debugger.getView().findViewById(R.id.import_button).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The batch file sits inside the exported batch directory under the name batch_file.txt.
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(batches[0], "batch_file.txt"))));
        assertTrue(APIDebuggerInterceptor.isTestActive(regex));
        // The details call is answered with the body from the imported batch.
        assertEquals("batch@installer.test", ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute().body().email);
    }
}
