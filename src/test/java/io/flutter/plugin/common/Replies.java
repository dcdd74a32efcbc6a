/*
 * Each callback adds exactly one entry to one public list. success stores the raw value, while the
 * other two callbacks store marker strings.
 */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The Dart side of a channel in the tests: it records each reply, in order.
 */
public final class Replies implements MethodChannel.Result {
    public final List<Object> values = new ArrayList<>();

    @Override
    public void success(Object result) {
        values.add(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        // The message and details are dropped, so only the code is kept, after "error ".
        values.add("error " + errorCode);
    }

    @Override
    public void notImplemented() {
        values.add("notImplemented");
    }
}
