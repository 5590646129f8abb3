/*
 * Supplies a Subscription<AppState, AppAction> from an Android Context and a DispatcherProvider,
 * handing both to SubscriptionModule.INSTANCE.loadCalendarsSubscription.
 */
package com.weltera.di;

import android.content.Context;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadCalendarsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Context> contextProvider;

  /**
   * This field holds a Provider of DispatcherProvider rather than a DispatcherProvider, and get()
   * unwraps it one level before the module call.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadCalendarsSubscriptionFactory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Both providers are asked on every call, the context first, and the module method receives
    // the resolved objects, not the providers.
    return loadCalendarsSubscription(contextProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadCalendarsSubscriptionFactory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // create builds the factory just as the constructor does and does not check either provider
    // for null.
    return new SubscriptionModule_LoadCalendarsSubscriptionFactory(contextProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadCalendarsSubscription(Context context,
      DispatcherProvider dispatcherProvider) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadCalendarsSubscription(context, dispatcherProvider));
  }
}
