/*
 * A class with no members, so an instance carries no data.
 */
package com.evnelio.common.models.map;

public class DimensionResponse {
}
