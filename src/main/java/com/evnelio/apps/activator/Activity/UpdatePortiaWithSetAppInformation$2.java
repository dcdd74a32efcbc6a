/*
 * Scheduled retry task for the SetApp information upload. After the delay set in scheduleRetry, it
 * sends the next attempt with the same payload, limit, start time and completion.
 */
package com.evnelio.apps.activator.Activity;

class UpdatePortiaWithSetAppInformation$2 implements Runnable {
    final UpdatePortiaWithSetAppInformation.CompletionInterface completion;
    final int maxNumberOfRetries;
    final long startTime;
    final String uploadData;
    final UpdatePortiaWithSetAppInformation updatePortiaWithSetAppInformation;
    final int attemptCount;

    UpdatePortiaWithSetAppInformation$2(int attemptCount, int maxNumberOfRetries, long startTime, UpdatePortiaWithSetAppInformation.CompletionInterface completion, UpdatePortiaWithSetAppInformation updatePortiaWithSetAppInformation, String uploadData) {
        this.updatePortiaWithSetAppInformation = updatePortiaWithSetAppInformation;
        this.attemptCount = attemptCount;
        this.maxNumberOfRetries = maxNumberOfRetries;
        this.startTime = startTime;
        this.completion = completion;
        this.uploadData = uploadData;
    }

    @Override
    public void run() {
        // The attempt number grows only here; scheduleRetry compares the failed attempt's number
        // with the limit, so with the limit 3 the last send is attempt 4.
        UpdatePortiaWithSetAppInformation.runRetry(this.attemptCount + 1, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaWithSetAppInformation, this.uploadData);
    }
}
