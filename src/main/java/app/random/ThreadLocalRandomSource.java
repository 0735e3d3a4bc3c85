/*
 * Supplies BaseRandomSource with the Random held in its RandomStorage field, fetched anew on each
 * call and checked to be non-null.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends BaseRandomSource {
    public final RandomStorage storage = new RandomStorage();

    public ThreadLocalRandomSource() {
    }

    @Override // app.random.BaseRandomSource
    public Random getRandom() {
        Random random = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
