/*
 * Declares a single method for injecting dependencies into a SignUpFragment.
 */
package com.weltera.authentication.signup.ui;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
