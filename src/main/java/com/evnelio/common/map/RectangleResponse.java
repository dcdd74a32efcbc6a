/*
 * Declares a response type with no fields, so Gson maps nothing into it.
 */
package com.evnelio.common.map;

public class RectangleResponse {
}
