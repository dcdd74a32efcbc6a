/*
 * Declares an empty response model with no fields or behaviour.
 */
package com.evnelio.common.models;

public class EssentialDevicesResponse {
}
