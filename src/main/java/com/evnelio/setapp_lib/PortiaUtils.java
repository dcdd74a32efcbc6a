/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package com.evnelio.setapp_lib;

public class PortiaUtils {
}
