package com.evnelio.common.utils;

/**
 * The app's logger under the name that most callers use; D holds the log files, the per-inverter
 * and error logs and sending them.
 */
public class AppLogger extends D {
}
