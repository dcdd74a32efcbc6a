/*
 * Declares no fields or methods, so it carries no response data.
 */
package com.evnelio.common.models.response;

public class ScenariosResponse {
}
