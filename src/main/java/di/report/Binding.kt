package di.report

/**
 * What is bound under one key: the primary binding, the binding it is being migrated to (if any),
 * and the bindings registered under tags.
 */
public class Binding(
    public val primary: Entry,
    public val migration: Entry? = null,
    public val entries: Map<String, Entry> = emptyMap(),
) {
    /** One binding, named by its label. */
    public class Entry(public val label: String)
}
