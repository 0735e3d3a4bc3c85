package app.playerui;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty1;

public final class PropertyReferenceFactory {
    /**
     * Each call builds a new q_2 from these four arguments.
     */
    public static KProperty1 create(Class<?> loggedInActivityClass, String baseUrl, String defaultHeader, int maxRequests) {
        return Reflection.property1(new PropertyReference1Impl(loggedInActivityClass, baseUrl, defaultHeader, maxRequests));
    }
}
