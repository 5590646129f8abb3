/*
 * Declares the one method a component implements to inject an AboutFragment's fields.
 */
package com.weltera.settings.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
