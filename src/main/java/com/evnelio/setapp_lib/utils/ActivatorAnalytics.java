/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnelio.setapp_lib.utils;

public class ActivatorAnalytics {
}
