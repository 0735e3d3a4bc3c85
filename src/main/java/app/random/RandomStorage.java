package app.random;

import java.util.Random;

/** One java.util.Random per thread, created on the thread's first use. */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
