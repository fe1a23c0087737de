package app.platform;

import java.util.Random;

/**
 * Supplies the java.util.Random that random numbers are drawn from on this platform.
 */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
