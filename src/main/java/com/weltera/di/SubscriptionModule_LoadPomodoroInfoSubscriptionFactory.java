/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory from a single
 * PomodoroRepository, passed to SubscriptionModule.INSTANCE.loadPomodoroInfoSubscription. Unlike
 * the factories alongside it, it needs no DispatcherProvider.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.repository.interfaces.PomodoroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadPomodoroInfoSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<PomodoroRepository> pomodoroRepositoryProvider;

  public SubscriptionModule_LoadPomodoroInfoSubscriptionFactory(
      Provider<PomodoroRepository> pomodoroRepositoryProvider) {
    this.pomodoroRepositoryProvider = pomodoroRepositoryProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The repository is fetched from its provider on every call, and the module method runs each
    // time.
    return loadPomodoroInfoSubscription(pomodoroRepositoryProvider.get());
  }

  public static SubscriptionModule_LoadPomodoroInfoSubscriptionFactory create(
      Provider<PomodoroRepository> pomodoroRepositoryProvider) {
    return new SubscriptionModule_LoadPomodoroInfoSubscriptionFactory(pomodoroRepositoryProvider);
  }

  /**
   * A null from the module method is not passed on: checkNotNullFromProvides throws
   * NullPointerException.
   */
  public static Subscription<AppState, AppAction> loadPomodoroInfoSubscription(
      PomodoroRepository pomodoroRepository) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadPomodoroInfoSubscription(pomodoroRepository));
  }
}
