/*
 * Assembles the SyncSequence from five step objects: the API status check, pull, push, resolution
 * of an outstanding push request, and clean-up. The get method draws one of each from its provider
 * and passes them to the static method, which forwards them to the sync module and rejects a null
 * result. Every step has its own provider, so all five are resolved each time a sequence is
 * requested.
 */
package com.weltera.sync.di;

import com.weltera.sync.sequence.CheckApiStatus;
import com.weltera.sync.sequence.CleanUp;
import com.weltera.sync.sequence.PullSync;
import com.weltera.sync.sequence.PushSync;
import com.weltera.sync.sequence.ResolveOutstandingPushRequest;
import com.weltera.sync.sequence.SyncSequence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_SyncSequenceFactory implements Factory<SyncSequence> {
  private final Provider<CheckApiStatus> checkApiStatusProvider;

  private final Provider<PullSync> pullSyncProvider;

  private final Provider<PushSync> pushSyncProvider;

  private final Provider<ResolveOutstandingPushRequest> resolveOutstandingPushRequestProvider;

  private final Provider<CleanUp> cleanUpProvider;

  public SyncModule_SyncSequenceFactory(Provider<CheckApiStatus> checkApiStatusProvider,
      Provider<PullSync> pullSyncProvider, Provider<PushSync> pushSyncProvider,
      Provider<ResolveOutstandingPushRequest> resolveOutstandingPushRequestProvider,
      Provider<CleanUp> cleanUpProvider) {
    this.checkApiStatusProvider = checkApiStatusProvider;
    this.pullSyncProvider = pullSyncProvider;
    this.pushSyncProvider = pushSyncProvider;
    this.resolveOutstandingPushRequestProvider = resolveOutstandingPushRequestProvider;
    this.cleanUpProvider = cleanUpProvider;
  }

  @Override
  public SyncSequence get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. The
    // order in which the steps run during a sync is not set by this factory.
    return syncSequence(checkApiStatusProvider.get(), pullSyncProvider.get(), pushSyncProvider.get(), resolveOutstandingPushRequestProvider.get(), cleanUpProvider.get());
  }

  public static SyncModule_SyncSequenceFactory create(
      Provider<CheckApiStatus> checkApiStatusProvider, Provider<PullSync> pullSyncProvider,
      Provider<PushSync> pushSyncProvider,
      Provider<ResolveOutstandingPushRequest> resolveOutstandingPushRequestProvider,
      Provider<CleanUp> cleanUpProvider) {
    return new SyncModule_SyncSequenceFactory(checkApiStatusProvider, pullSyncProvider, pushSyncProvider, resolveOutstandingPushRequestProvider, cleanUpProvider);
  }

  /**
   * Each parameter has a distinct type, so passing the steps in the wrong order fails to compile.
   */
  public static SyncSequence syncSequence(CheckApiStatus checkApiStatus, PullSync pullSync,
      PushSync pushSync, ResolveOutstandingPushRequest resolveOutstandingPushRequest,
      CleanUp cleanUp) {
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.syncSequence(checkApiStatus, pullSync, pushSync, resolveOutstandingPushRequest, cleanUp));
  }
}
