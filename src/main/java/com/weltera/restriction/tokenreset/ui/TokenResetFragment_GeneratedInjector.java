/*
 * Declares the method a Dagger component implements to inject a TokenResetFragment.
 */
package com.weltera.restriction.tokenreset.ui;

public interface TokenResetFragment_GeneratedInjector {
  void injectTokenResetFragment(TokenResetFragment tokenResetFragment);
}
