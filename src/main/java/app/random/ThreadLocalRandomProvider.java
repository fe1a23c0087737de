/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread gets its own generator without
 * contention.
 */
package app.random;

import app.platform.RandomProvider;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
  @Override
  public final Random getRandom() {
    return ThreadLocalRandom.current();
  }
}
