/*
 * A completion callback with a separate failure method that carries the error body text.
 */
package com.evnelio.common.utils;

public interface WatchTaskFinishedInterface {
    void onTaskFinished();

    void onTaskFailed(String errorBody);
}
