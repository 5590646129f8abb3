package com.weltera.timer.startedit.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provider method returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(StartEditStoreViewModel_HiltModules.KeyModule.provide());
  }

  // The singleton is created lazily, the first time create() runs.
  private static final class InstanceHolder {
    private static final StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
