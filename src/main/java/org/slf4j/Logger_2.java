/*
 * Declares an interface with one method that takes a single String and returns nothing.
 */
package org.slf4j;

public interface Logger_2 {
    void a(String msg);
}
