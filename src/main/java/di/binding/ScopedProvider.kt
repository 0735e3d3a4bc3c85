package di.binding

import org.kodein.di.Kodein.Key
import org.kodein.di.KodeinContainer
import org.kodein.di.KodeinContext
import org.kodein.di.TypeToken
import org.kodein.di.UnitToken

/**
 * Provides dependencies from the container within the given context.
 */
public class ScopedProvider(
    private val container: KodeinContainer,
    private val context: KodeinContext<*>,
    private val receiver: Any?,
) : Provider {
    /**
     * Resolves in this context's scope and key; the key's argument type is always UnitToken,
     * and the context's value goes in as a separate argument.
     */
    public override fun get(type: TypeToken<*>, arg: Any?): Any = container.provider(
        Key(
            contextType = this.context.type as TypeToken<Any>,
            argType = UnitToken,
            type = type as TypeToken<Any>,
            tag = arg,
        ),
        this.context.value as Any,
    ).invoke()

    /**
     * Already a Provider, so it returns itself.
     */
    public override fun asProvider(): Provider = this
}
