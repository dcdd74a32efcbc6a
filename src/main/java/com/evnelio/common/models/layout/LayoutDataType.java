package com.evnelio.common.models.layout;

/**
 * The kind of a layout component, as the JSON "type" names it.
 */
public enum LayoutDataType {
}
