/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnelio.apps.activator;

public class PopUpConditions {
}
