/*
 * Hilt_AnalyticsBroadcastReceiver casts the component for its context to this interface, so that
 * component must implement it.
 */
package com.weltera.common.feature.services.analytics;

/**
 * Lets the component inject fields into AnalyticsBroadcastReceiver, which the system itself
 * creates.
 */
public interface AnalyticsBroadcastReceiver_GeneratedInjector {
  void injectAnalyticsBroadcastReceiver(AnalyticsBroadcastReceiver analyticsBroadcastReceiver);
}
