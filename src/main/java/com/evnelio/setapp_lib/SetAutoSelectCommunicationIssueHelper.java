/*
 * Holds one Handler on the main looper and one retry task, and runs that task on the main thread
 * after a delay whenever a retry is requested.
 */
package com.evnelio.setapp_lib;

import android.os.Handler;
import android.os.Looper;

public class SetAutoSelectCommunicationIssueHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SetAutoSelectCommunicationIssueTask retryTask = new SetAutoSelectCommunicationIssueTask(this);

    static void scheduleRetry(SetAutoSelectCommunicationIssueHelper helper) {
        Handler handler = helper.handler;
        SetAutoSelectCommunicationIssueTask retryTask = helper.retryTask;
        // Removing first keeps at most one pending run; a second call within 5000 ms cancels the
        // first and starts the 5 s wait again.
        handler.removeCallbacks(retryTask);
        handler.postDelayed(retryTask, 5000);
    }

    public interface GeneralCallback {
    }
}
