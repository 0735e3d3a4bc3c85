package di.binding

import app.inject.DiContext
import app.inject.Injector.Request
import app.inject.Provider
import app.inject.Resolver
import app.inject.TypeHolder
import app.inject.TypeRef

/**
 * Provides dependencies from the container within the given context.
 */
public class ScopedProvider(
    private val container: Resolver,
    private val context: DiContext<*>,
    private val receiver: Any?,
) : Provider {
    /**
     * Resolves in this context's scope and key; the request's receiver slot is always noArgType,
     * and the stored receiver goes in as a separate argument.
     */
    public override fun get(type: TypeRef, arg: Any?): Any = container.resolve(
        Request(
            scope = this.context.type,
            receiver = TypeHolder.noArgType,
            type = type,
            arg = arg,
        ),
        this.context.key,
        receiver,
    ).get()

    /**
     * Already a Provider, so it returns itself.
     */
    public override fun asProvider(): Provider = this
}
