/*
 * Writes a BottomSheetNavigator into an existing TogglNavHostFragment. The injector keeps one
 * provider, and injectMembers calls its get() on every injection. The result goes to the static
 * injectBottomSheetNavigator, which assigns the fragment's field directly, so that field must stay
 * visible from com.weltera.ui.
 */
package com.weltera.ui;

import com.weltera.common.feature.navigation.BottomSheetNavigator;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TogglNavHostFragment_MembersInjector implements MembersInjector<TogglNavHostFragment> {
  private final Provider<BottomSheetNavigator> bottomSheetNavigatorProvider;

  public TogglNavHostFragment_MembersInjector(
      Provider<BottomSheetNavigator> bottomSheetNavigatorProvider) {
    this.bottomSheetNavigatorProvider = bottomSheetNavigatorProvider;
  }

  public static MembersInjector<TogglNavHostFragment> create(
      Provider<BottomSheetNavigator> bottomSheetNavigatorProvider) {
    return new TogglNavHostFragment_MembersInjector(bottomSheetNavigatorProvider);
  }

  /**
   * A null provider passed to create() surfaces here as a NullPointerException, not at
   * construction.
   */
  @Override
  public void injectMembers(TogglNavHostFragment instance) {
    injectBottomSheetNavigator(instance, bottomSheetNavigatorProvider.get());
  }

  @InjectedFieldSignature("com.weltera.ui.TogglNavHostFragment.bottomSheetNavigator")
  public static void injectBottomSheetNavigator(TogglNavHostFragment instance,
      BottomSheetNavigator bottomSheetNavigator) {
    instance.bottomSheetNavigator = bottomSheetNavigator;
  }
}
