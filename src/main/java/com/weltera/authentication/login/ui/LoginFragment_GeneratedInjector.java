/*
 * Declares the entry point that injects dependencies into a LoginFragment.
 */
package com.weltera.authentication.login.ui;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
