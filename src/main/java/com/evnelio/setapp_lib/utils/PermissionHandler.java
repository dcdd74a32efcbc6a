/*
 * Single-method callback interface: onPermissionsGranted takes no arguments and returns nothing.
 */
package com.evnelio.setapp_lib.utils;

public interface PermissionHandler {
    void onPermissionsGranted();
}
