/*
 * Declares the lifecycle calls that mirror the same-named methods of ServiceClientBase.
 */
package com.evnelio.common.api;

/**
 * The host application's own API client, which ServiceClient keeps on the same environment.
 */
public interface ServiceClientInterface {
    void initRestAdapter(String url);

    void initServiceEndpoints();

    void stopAllRequests();

    void updateEnvironment(String environment);
}
