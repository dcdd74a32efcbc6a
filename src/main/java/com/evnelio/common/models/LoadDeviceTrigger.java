/*
 * Declares an empty Serializable model type with no fields of its own.
 */
package com.evnelio.common.models;

import java.io.Serializable;

public class LoadDeviceTrigger implements Serializable {
}
