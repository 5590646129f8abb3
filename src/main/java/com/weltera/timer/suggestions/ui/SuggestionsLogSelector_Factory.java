/*
 * Creates SuggestionsLogSelector objects, which need no dependencies; create() always returns one
 * shared factory, while each get() builds a new selector through newInstance.
 */
package com.weltera.timer.suggestions.ui;

import dagger.internal.Factory;

public final class SuggestionsLogSelector_Factory implements Factory<SuggestionsLogSelector> {
  @Override
  public SuggestionsLogSelector get() {
    return newInstance();
  }

  public static SuggestionsLogSelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuggestionsLogSelector newInstance() {
    return new SuggestionsLogSelector();
  }

  /**
   * The JVM initializes INSTANCE only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final SuggestionsLogSelector_Factory INSTANCE = new SuggestionsLogSelector_Factory();
  }
}
