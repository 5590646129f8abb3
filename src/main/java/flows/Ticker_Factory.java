/*
 * Dagger's provider for Ticker: every get builds a new Ticker, while create always returns the
 * same factory.
 */
package flows;

import dagger.internal.Factory;

/**
 * Builds Ticker, which needs nothing from the graph.
 */
public final class Ticker_Factory implements Factory<Ticker> {
  @Override
  public Ticker get() {
    return newInstance();
  }

  public static Ticker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Ticker newInstance() {
    return new Ticker();
  }

  /**
   * Holder class, so the factory is built on the first create call.
   */
  private static final class InstanceHolder {
    static final Ticker_Factory INSTANCE = new Ticker_Factory();
  }
}
