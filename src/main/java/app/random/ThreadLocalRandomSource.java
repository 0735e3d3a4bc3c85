package app.random;

import java.util.Random;

import x3.f_2;

public final class ThreadLocalRandomSource extends BaseRandomSource {
    public final RandomStorage storage = new RandomStorage();

    public ThreadLocalRandomSource() {
    }

    @Override // app.random.BaseRandomSource
    public Random getRandom() {
        Object obj = this.storage.get();
        f_2.f(obj, "implStorage.get()");
        return (Random) obj;
    }
}
