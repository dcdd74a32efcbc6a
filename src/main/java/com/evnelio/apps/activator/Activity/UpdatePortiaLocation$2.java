/*
 * Delayed task that sends the next location upload attempt, handing the unchanged retry state back
 * to UpdatePortiaLocation.runRetry.
 */
package com.evnelio.apps.activator.Activity;

class UpdatePortiaLocation$2 implements Runnable {
    final UpdatePortiaLocation.CompletionInterface completion;
    final int maxNumberOfRetries;
    final long startTime;
    final UpdatePortiaLocation updatePortiaLocation;
    final int attemptCount;

    UpdatePortiaLocation$2(int attemptCount, int maxNumberOfRetries, long startTime, UpdatePortiaLocation.CompletionInterface completion, UpdatePortiaLocation updatePortiaLocation) {
        this.updatePortiaLocation = updatePortiaLocation;
        this.attemptCount = attemptCount;
        this.maxNumberOfRetries = maxNumberOfRetries;
        this.startTime = startTime;
        this.completion = completion;
    }

    @Override
    public void run() {
        // The attempt number grows only here; scheduleRetry compares the failed attempt's number
        // with the limit, so with a limit of 3 attempt 4 is still sent.
        UpdatePortiaLocation.runRetry(this.attemptCount + 1, this.maxNumberOfRetries, this.startTime, this.completion, this.updatePortiaLocation);
    }
}
