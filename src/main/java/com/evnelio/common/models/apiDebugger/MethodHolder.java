/*
 * Pairs an API method found by reflection with the HTTP annotation class it was found under and
 * the name of its API class. The endpoint path is read back from that annotation on demand.
 * getMethodString and getTypeAsString together give the verb and path text for display.
 */
package com.evnelio.common.models.apiDebugger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * One endpoint of an API interface: its method, the HTTP annotation it was found by and the
 * name of the API class that holds it.
 */
public class MethodHolder {
    private final Class<? extends Annotation> type;
    private final Method method;
    private final String environmentName;

    public MethodHolder(Class<? extends Annotation> type, Method method, String environmentName) {
        this.type = type;
        this.method = method;
        this.environmentName = environmentName;
    }

    public String getEnvironmentName() {
        return environmentName;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * The relative URL that the HTTP annotation gives, e.g. "sites/{siteId}/storage".
     */
    public String getMethodString() {
        // Looks up only the stored annotation type; if that type is not one of the four below, or
        // the method lacks it, the result is "".
        Annotation annotation = method.getAnnotation(type);
        if (annotation instanceof GET) {
            return ((GET) annotation).value();
        } else if (annotation instanceof POST) {
            return ((POST) annotation).value();
        } else if (annotation instanceof PUT) {
            return ((PUT) annotation).value();
        } else if (annotation instanceof DELETE) {
            return ((DELETE) annotation).value();
        }
        return "";
    }

    /**
     * The annotation's simple name, for example "POST" for POST.class.
     */
    public String getTypeAsString() {
        return type.getSimpleName();
    }
}
