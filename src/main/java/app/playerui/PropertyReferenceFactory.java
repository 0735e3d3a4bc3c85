package app.playerui;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty1;

public final class PropertyReferenceFactory {
    /**
     * Each call builds a new PropertyReference1Impl from these four arguments.
     */
    public static KProperty1 create(Class<?> owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }
}
