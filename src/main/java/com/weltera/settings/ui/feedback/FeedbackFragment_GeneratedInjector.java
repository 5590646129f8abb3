/*
 * Declares the one method a component implements to inject a FeedbackFragment.
 */
package com.weltera.settings.ui.feedback;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
