/*
 * Declares a single method for injecting dependencies into an SsoLinkFragment.
 */
package com.weltera.authentication.sso.ui;

public interface SsoLinkFragment_GeneratedInjector {
  void injectSsoLinkFragment(SsoLinkFragment ssoLinkFragment);
}
