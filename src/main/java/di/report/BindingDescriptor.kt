package di.report

/**
 * Returns the labels of the bindings held by [owner]: the primary binding,
 * the binding under migration (if any), and each tagged binding.
 */
public class BindingDescriptor(private val owner: Binding) : () -> Array<String> {
    override fun invoke(): Array<String> = buildList {
        add(owner.primary.label)
        owner.migration?.let { add("under-migration:${it.label}") }
        owner.entries.forEach { (key, value) -> add("@$key:${value.label}") }
    }.toTypedArray()
}
