/*
 * Assembles the app-wide Store of AppState and AppAction. get() pulls a reducer, a subscription,
 * an exception handler, a dispatcher provider and the Application from their providers, in that
 * order, and hands them to AppModule.INSTANCE.appStore. The static appStore method lets callers
 * that already hold the five values skip the providers and still get the same null check.
 */
package com.weltera.di;

import android.app.Application;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.domain.DefaultStoreExceptionHandler;
import com.weltera.komposable.architecture.Reducer;
import com.weltera.komposable.architecture.Store;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppStoreFactory implements Factory<Store<AppState, AppAction>> {
  /**
   * The five provider fields are read only inside get(), and nothing is cached, so each call
   * builds a fresh store from whatever the providers return at that moment.
   */
  private final Provider<Reducer<AppState, AppAction>> reducerProvider;

  private final Provider<Subscription<AppState, AppAction>> subscriptionProvider;

  private final Provider<DefaultStoreExceptionHandler> storeExceptionHandlerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Application> applicationProvider;

  public AppModule_AppStoreFactory(Provider<Reducer<AppState, AppAction>> reducerProvider,
      Provider<Subscription<AppState, AppAction>> subscriptionProvider,
      Provider<DefaultStoreExceptionHandler> storeExceptionHandlerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Application> applicationProvider) {
    this.reducerProvider = reducerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.storeExceptionHandlerProvider = storeExceptionHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Store<AppState, AppAction> get() {
    // The providers are queried left to right, so the reducer's provider runs before the
    // Application's, and an exception from any of them aborts the call before the module method
    // runs.
    return appStore(reducerProvider.get(), subscriptionProvider.get(), storeExceptionHandlerProvider.get(), dispatcherProvider.get(), applicationProvider.get());
  }

  public static AppModule_AppStoreFactory create(Provider<Reducer<AppState, AppAction>> reducerProvider,
      Provider<Subscription<AppState, AppAction>> subscriptionProvider,
      Provider<DefaultStoreExceptionHandler> storeExceptionHandlerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<Application> applicationProvider) {
    return new AppModule_AppStoreFactory(reducerProvider, subscriptionProvider, storeExceptionHandlerProvider, dispatcherProvider, applicationProvider);
  }

  public static Store<AppState, AppAction> appStore(Reducer<AppState, AppAction> reducer,
      Subscription<AppState, AppAction> subscription,
      DefaultStoreExceptionHandler storeExceptionHandler, DispatcherProvider dispatcherProvider,
      Application application) {
    // A null store from the module throws NullPointerException here rather than being returned to
    // callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appStore(reducer, subscription, storeExceptionHandler, dispatcherProvider, application));
  }
}
