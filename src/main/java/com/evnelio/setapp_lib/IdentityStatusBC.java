/*
 * Empty public class with no fields, methods or declared constructors.
 */
package com.evnelio.setapp_lib;

public class IdentityStatusBC {
}
