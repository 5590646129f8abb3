/*
 * The receiver's context leads to the component, which is cast to the receiver's injector
 * interface before the receiver's fields are set.
 */
package com.weltera.common.feature.services.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt's base for AnalyticsBroadcastReceiver: it is injected from the application's component on the first
 * broadcast it receives; subclasses call super.onReceive first.
 * Hilt's processor makes this base only together with Hilt's Gradle plugin, which this build has not;
 * it is written here in the form the processor gives it.
 */
public abstract class Hilt_AnalyticsBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that reads true also sees the injected fields.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      // The lock stops two first broadcasts from racing to inject twice; once the flag is true,
      // the outer check skips the lock.
      synchronized (injectedLock) {
        if (!injected) {
          ((AnalyticsBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectAnalyticsBroadcastReceiver((AnalyticsBroadcastReceiver) this);
          // Set only after injection returns, so an injection that throws is tried again on the
          // next broadcast.
          injected = true;
        }
      }
    }
  }
}
