/*
 * Builds a SyncSequenceListener from the sync Store of SyncState and SyncAction. The get method
 * takes the store from its provider and passes it to the static method, which delegates to the
 * SyncModule singleton and rejects a null result.
 */
package com.weltera.sync.di;

import com.weltera.komposable.architecture.Store;
import com.weltera.sync.domain.SyncAction;
import com.weltera.sync.domain.SyncState;
import com.weltera.sync.sequence.SyncSequenceListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ActionDispatcherSequenceListenerFactory implements Factory<SyncSequenceListener> {
  private final Provider<Store<SyncState, SyncAction>> storeProvider;

  public SyncModule_ActionDispatcherSequenceListenerFactory(
      Provider<Store<SyncState, SyncAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SyncSequenceListener get() {
    return actionDispatcherSequenceListener(storeProvider.get());
  }

  public static SyncModule_ActionDispatcherSequenceListenerFactory create(
      Provider<Store<SyncState, SyncAction>> storeProvider) {
    return new SyncModule_ActionDispatcherSequenceListenerFactory(storeProvider);
  }

  public static SyncSequenceListener actionDispatcherSequenceListener(
      Store<SyncState, SyncAction> store) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null listener never reaches the caller. The debug and workspace-exception factories also
    // produce SyncSequenceListener.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.actionDispatcherSequenceListener(store));
  }
}
