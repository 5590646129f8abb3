/*
 * Supplies the debug SyncSequenceListener. It needs no inputs, so the factory keeps no state and
 * one factory instance is shared.
 */
package com.weltera.sync.di;

import com.weltera.sync.sequence.SyncSequenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncModule_SyncDebugListenerFactory implements Factory<SyncSequenceListener> {
  @Override
  public SyncSequenceListener get() {
    return syncDebugListener();
  }

  /**
   * Returns the same factory on every call. The holder class is loaded, and the instance built,
   * only on first use.
   */
  public static SyncModule_SyncDebugListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks the module on every call. Only the factory is shared here, not the listener it returns.
   */
  public static SyncSequenceListener syncDebugListener() {
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.syncDebugListener());
  }

  private static final class InstanceHolder {
    private static final SyncModule_SyncDebugListenerFactory INSTANCE = new SyncModule_SyncDebugListenerFactory();
  }
}
