/*
 * Declares the entry point through which Dagger fills the injected members of a TermsFragment.
 */
package com.weltera.authentication.common.ui;

public interface TermsFragment_GeneratedInjector {
  void injectTermsFragment(TermsFragment termsFragment);
}
