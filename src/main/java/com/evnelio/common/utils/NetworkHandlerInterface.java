/*
 * onConnect takes no arguments, so implementers learn nothing about the connection itself.
 */
package com.evnelio.common.utils;

/**
 * A NetworkHandler subscriber, told when the network comes back.
 */
public interface NetworkHandlerInterface {
    void onConnect();
}
