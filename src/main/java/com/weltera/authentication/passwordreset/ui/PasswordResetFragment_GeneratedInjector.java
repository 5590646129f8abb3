/*
 * Declares the entry point that injects dependencies into a PasswordResetFragment.
 */
package com.weltera.authentication.passwordreset.ui;

public interface PasswordResetFragment_GeneratedInjector {
  void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment);
}
