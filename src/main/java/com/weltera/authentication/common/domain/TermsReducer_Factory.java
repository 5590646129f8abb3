/*
 * Supplies TermsReducer objects, which need no dependencies, through a single shared factory.
 */
package com.weltera.authentication.common.domain;

import dagger.internal.Factory;

public final class TermsReducer_Factory implements Factory<TermsReducer> {
  @Override
  public TermsReducer get() {
    return newInstance();
  }

  public static TermsReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TermsReducer newInstance() {
    return new TermsReducer();
  }

  /**
   * The holder creates the factory once, when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final TermsReducer_Factory INSTANCE = new TermsReducer_Factory();
  }
}
