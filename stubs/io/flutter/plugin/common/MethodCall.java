// A stand-in for Flutter's MethodCall (Flutter's engine is not served here), written from the
// app's calls.
package io.flutter.plugin.common;

/**
 * Lacks argument, hasArgument and arguments(), which Flutter's MethodCall has.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
