package app.inject;

/** Captures its subclass's type argument, as Kodein's TypeReference does (superType). */
public abstract class TypeCapture<T> extends org.kodein.di.TypeReference<T> {
}
