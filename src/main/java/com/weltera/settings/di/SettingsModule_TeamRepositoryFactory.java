package com.weltera.settings.di;

import app.team.TeamRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for SettingsModule.teamRepository(), in the form its processor gives it.
 */
public final class SettingsModule_TeamRepositoryFactory implements Factory<TeamRepository> {
  @Override
  public TeamRepository get() {
    return teamRepository();
  }

  public static SettingsModule_TeamRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TeamRepository teamRepository() {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.teamRepository());
  }

  private static final class InstanceHolder {
    private static final SettingsModule_TeamRepositoryFactory INSTANCE = new SettingsModule_TeamRepositoryFactory();
  }
}
