/*
 * Declares no fields or methods, so it carries no data.
 */
package com.evnelio.common.models.selreRo;

public class EVActivationDetails {
}
