/*
 * Creates the SyncController from a SyncSequence and a WorkManagerProvider. Each call to get
 * fetches one of each from their providers, the sequence first, and lets the sync module build the
 * controller, failing fast if it returns null.
 */
package com.weltera.sync.di;

import com.weltera.common.feature.domain.SyncController;
import com.weltera.common.providers.WorkManagerProvider;
import com.weltera.sync.sequence.SyncSequence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_SyncControllerFactory implements Factory<SyncController> {
  private final Provider<SyncSequence> syncSequenceProvider;

  /**
   * Despite its name, this field holds a provider of WorkManagerProvider, not a work manager
   * itself.
   */
  private final Provider<WorkManagerProvider> workManagerProvider;

  public SyncModule_SyncControllerFactory(Provider<SyncSequence> syncSequenceProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    this.syncSequenceProvider = syncSequenceProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncController get() {
    return syncController(syncSequenceProvider.get(), workManagerProvider.get());
  }

  public static SyncModule_SyncControllerFactory create(Provider<SyncSequence> syncSequenceProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    return new SyncModule_SyncControllerFactory(syncSequenceProvider, workManagerProvider);
  }

  public static SyncController syncController(SyncSequence syncSequence,
      WorkManagerProvider workManagerProvider) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.syncController(syncSequence, workManagerProvider));
  }
}
