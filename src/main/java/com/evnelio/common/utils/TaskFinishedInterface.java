/*
 * A one-method completion callback that carries no result or error.
 */
package com.evnelio.common.utils;

public interface TaskFinishedInterface {
    void onTaskFinished();
}
