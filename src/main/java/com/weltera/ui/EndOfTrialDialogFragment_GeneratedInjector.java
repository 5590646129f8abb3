/*
 * Declares one method that takes an existing EndOfTrialDialogFragment whose fields are to be
 * injected.
 */
package com.weltera.ui;

public interface EndOfTrialDialogFragment_GeneratedInjector {
  void injectEndOfTrialDialogFragment(EndOfTrialDialogFragment fragment);
}
