/*
 * Supplies the boolean that KeyModule registers for ReportsStoreViewModel, through one shared
 * factory instance.
 */
package com.weltera.reports.ui;

import dagger.internal.Factory;

public final class ReportsStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportsStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportsStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only on the first create call, and class initialization makes
   * that single instance safe to share across threads.
   */
  private static final class InstanceHolder {
    private static final ReportsStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportsStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
