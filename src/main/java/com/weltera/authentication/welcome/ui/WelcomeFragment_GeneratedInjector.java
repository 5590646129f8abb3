/*
 * Declares the method through which a WelcomeFragment receives its injected dependencies.
 */
package com.weltera.authentication.welcome.ui;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
