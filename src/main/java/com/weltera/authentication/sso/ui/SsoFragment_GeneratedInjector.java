/*
 * Declares a single method for injecting dependencies into an SsoFragment.
 */
package com.weltera.authentication.sso.ui;

public interface SsoFragment_GeneratedInjector {
  void injectSsoFragment(SsoFragment ssoFragment);
}
