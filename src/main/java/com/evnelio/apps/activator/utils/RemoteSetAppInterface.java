/*
 * Process-wide holder for one callback object that receives connect and disconnect events; any
 * code can set functions on the shared instance.
 */
package com.evnelio.apps.activator.utils;

public class RemoteSetAppInterface {

    public static RemoteSetAppInterface instance = new RemoteSetAppInterface();

    public RemoteSetAppInterfaceFunctions functions;

    public interface RemoteSetAppInterfaceFunctions{
        void onConnected();
        void onDisconnected();
    }
}
