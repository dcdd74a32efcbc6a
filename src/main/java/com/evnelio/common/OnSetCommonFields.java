/*
 * Single callback through which the host fills shared library fields.
 */
package com.evnelio.common;

/**
 * Implemented by the host application, which fills CommonInitializer in SetCommonFields.
 */
public interface OnSetCommonFields {
    void SetCommonFields();
}
