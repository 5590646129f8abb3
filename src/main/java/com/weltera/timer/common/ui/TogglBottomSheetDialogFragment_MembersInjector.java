/*
 * Fills the keyboardVisibilityProvider field of a TogglBottomSheetDialogFragment that already
 * exists, taking the value from a stored provider. injectMembers resolves the provider and
 * delegates to the static setter, which assigns the field directly. The field therefore has to be
 * reachable from this package, and this class gives it no value until injection runs.
 */
package com.weltera.timer.common.ui;

import com.weltera.common.providers.KeyboardVisibilityProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TogglBottomSheetDialogFragment_MembersInjector implements MembersInjector<TogglBottomSheetDialogFragment> {
  private final Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider;

  public TogglBottomSheetDialogFragment_MembersInjector(
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider) {
    this.keyboardVisibilityProvider = keyboardVisibilityProvider;
  }

  public static MembersInjector<TogglBottomSheetDialogFragment> create(
      Provider<KeyboardVisibilityProvider> keyboardVisibilityProvider) {
    return new TogglBottomSheetDialogFragment_MembersInjector(keyboardVisibilityProvider);
  }

  @Override
  public void injectMembers(TogglBottomSheetDialogFragment instance) {
    injectKeyboardVisibilityProvider(instance, keyboardVisibilityProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this static method writes.
   */
  @InjectedFieldSignature("com.weltera.timer.common.ui.TogglBottomSheetDialogFragment.keyboardVisibilityProvider")
  public static void injectKeyboardVisibilityProvider(TogglBottomSheetDialogFragment instance,
      KeyboardVisibilityProvider keyboardVisibilityProvider) {
    instance.keyboardVisibilityProvider = keyboardVisibilityProvider;
  }
}
