package app.random;

import java.util.Random;

/**
 * Implements both nextInt variants by delegating to the java.util.Random that a subclass returns
 * from getRandom on each call.
 */
public abstract class BaseRandomSource extends RandomSource {
    public abstract Random getRandom();

    @Override // app.random.RandomSource
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override // app.random.RandomSource
    public int nextInt() {
        return getRandom().nextInt();
    }
}
