/*
 * Builds the DefaultStoreExceptionHandler from a Set of ExceptionHandler instances, taken from its
 * provider on each get() and passed to AppModule.INSTANCE.storeExceptionHandler.
 */
package com.weltera.di;

import com.weltera.domain.DefaultStoreExceptionHandler;
import com.weltera.komposable.exceptions.ExceptionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppModule_StoreExceptionHandlerFactory implements Factory<DefaultStoreExceptionHandler> {
  /**
   * The members are gathered by whatever binds the Set of ExceptionHandler. As a Set it holds no
   * duplicates by equals, and it may be empty, which this factory passes on unchanged.
   */
  private final Provider<Set<ExceptionHandler>> exceptionHandlersProvider;

  public AppModule_StoreExceptionHandlerFactory(
      Provider<Set<ExceptionHandler>> exceptionHandlersProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
  }

  @Override
  public DefaultStoreExceptionHandler get() {
    return storeExceptionHandler(exceptionHandlersProvider.get());
  }

  public static AppModule_StoreExceptionHandlerFactory create(
      Provider<Set<ExceptionHandler>> exceptionHandlersProvider) {
    return new AppModule_StoreExceptionHandlerFactory(exceptionHandlersProvider);
  }

  public static DefaultStoreExceptionHandler storeExceptionHandler(
      Set<ExceptionHandler> exceptionHandlers) {
    // A null handler throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.storeExceptionHandler(exceptionHandlers));
  }
}
