package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends BaseRandomSource {
    public final RandomStorage storage = new RandomStorage();

    public ThreadLocalRandomSource() {
    }

    @Override // app.random.BaseRandomSource
    public Random getRandom() {
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
