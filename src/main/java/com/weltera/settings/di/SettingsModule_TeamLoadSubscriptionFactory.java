/*
 * Supplies Dagger with the Subscription<AppState, AppAction> that
 * SettingsModule.teamLoadSubscription builds from a Repository. get() resolves the one provider
 * and delegates to the static method, which throws if the module returns null.
 */
package com.weltera.settings.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.repository.Repository;
import com.weltera.komposable.architecture.Subscription;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger's factory for SettingsModule.teamLoadSubscription(), in the form its processor gives it.
 */
public final class SettingsModule_TeamLoadSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Repository> teamRepositoryProvider;

  public SettingsModule_TeamLoadSubscriptionFactory(Provider<Repository> teamRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The repository is fetched again on every call, and the module is asked for a subscription
    // each time.
    return teamLoadSubscription(teamRepositoryProvider.get());
  }

  public static SettingsModule_TeamLoadSubscriptionFactory create(
      Provider<Repository> teamRepositoryProvider) {
    return new SettingsModule_TeamLoadSubscriptionFactory(teamRepositoryProvider);
  }

  public static Subscription<AppState, AppAction> teamLoadSubscription(Repository teamRepository) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.teamLoadSubscription(teamRepository));
  }
}
