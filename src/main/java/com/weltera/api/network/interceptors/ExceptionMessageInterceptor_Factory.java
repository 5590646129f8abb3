/*
 * Creates ExceptionMessageInterceptor objects that need no dependencies. create returns one shared
 * factory, while get and newInstance build a new interceptor on each call.
 */
package com.weltera.api.network.interceptors;

import dagger.internal.Factory;

public final class ExceptionMessageInterceptor_Factory implements Factory<ExceptionMessageInterceptor> {
  @Override
  public ExceptionMessageInterceptor get() {
    return newInstance();
  }

  public static ExceptionMessageInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExceptionMessageInterceptor newInstance() {
    return new ExceptionMessageInterceptor();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and
   * class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ExceptionMessageInterceptor_Factory INSTANCE = new ExceptionMessageInterceptor_Factory();
  }
}
