package com.evnelio.apps.activator;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface UpdateFirmwareInterface {
}
