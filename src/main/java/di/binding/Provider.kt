package di.binding

import org.kodein.di.TypeToken

/** Gives the instance bound to a type in the Kodein container of one context. */
public interface Provider {
    public fun get(type: TypeToken<*>, arg: Any?): Any

    public fun asProvider(): Provider
}
