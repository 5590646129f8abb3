/*
 * Declares one void method that receives a TogglApplication instance to act on.
 */
package com.weltera;

public interface TogglApplication_GeneratedInjector {
  void injectTogglApplication(TogglApplication togglApplication);
}
