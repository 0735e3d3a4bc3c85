/*
 * Abstract source of random ints with a shared instance, DEFAULT, whose calls all forward to
 * PLATFORM_RANDOM. PLATFORM_RANDOM is a ThreadLocalRandomSource created once in the static
 * initializer. DEFAULT serializes as the DefaultSerialized marker, which resolves back to the
 * DEFAULT instance when read.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {
    public static final RandomSource PLATFORM_RANDOM;
    public static final Default DEFAULT = new Default(null);

    public abstract int nextInt(int bound);

    public abstract int nextInt();

    public static final class Default extends RandomSource implements Serializable {
        public Default(DefaultConstructorMarker marker) {
            this();
        }

        public Default() {
        }

        @Override // app.random.RandomSource
        public int nextInt(int bound) {
            // The field is read at call time, not at construction, so DEFAULT being created before
            // the static block runs does no harm.
            return RandomSource.PLATFORM_RANDOM.nextInt(bound);
        }

        @Override // app.random.RandomSource
        public int nextInt() {
            return RandomSource.PLATFORM_RANDOM.nextInt();
        }

        /**
         * writeReplace writes the marker in place of this object. On reading, readResolve returns
         * DEFAULT, so deserializing never yields a second Default.
         */
        private final Object writeReplace() {
            return DefaultSerialized.INSTANCE;
        }

        public static final class DefaultSerialized implements Serializable {
            public static final DefaultSerialized INSTANCE = new DefaultSerialized();
            private static final long serialVersionUID = 0;

            private Object readResolve() {
                return RandomSource.DEFAULT;
            }
        }
    }

    public RandomSource() {
    }

    static {
        PLATFORM_RANDOM = new ThreadLocalRandomSource();
    }
}
