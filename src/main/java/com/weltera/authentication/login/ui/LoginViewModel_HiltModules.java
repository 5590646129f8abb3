package com.weltera.authentication.login.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string in KeyModule, or the view model lookup by class name will
     * not find this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltera.authentication.login.ui.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same key into a set so the view model factory knows this class is injectable.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltera.authentication.login.ui.LoginViewModel";
    }
  }
}
