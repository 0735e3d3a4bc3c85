/*
 * Resolves a type once at construction, either from an anonymous subclass's type argument or from
 * a given Type, canonicalizes it through Gson's type utilities, and keeps it with its raw class
 * and a cached hash; equality then compares canonical types.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

// Captures a generic type, either from a subclass's type argument or from a given Type.
public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // A plain Class superclass means no type argument was given, as when TypeToken itself is
        // instantiated directly.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // For new TypeToken<List<String>>(){} this takes List<String>, so rawType becomes List.
        this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        // The hash is computed once at construction, since the type is final.
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
