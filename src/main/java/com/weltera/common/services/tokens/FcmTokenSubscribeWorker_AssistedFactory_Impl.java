/*
 * Implements the worker's assisted factory by forwarding each create(context, parameters) call to
 * FcmTokenSubscribeWorker_Factory.get, which supplies the remaining dependencies. The static
 * create wraps one instance in an InstanceFactory, so that Provider always returns the same
 * object.
 */
package com.weltera.common.services.tokens;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FcmTokenSubscribeWorker_AssistedFactory_Impl implements FcmTokenSubscribeWorker_AssistedFactory {
  private final FcmTokenSubscribeWorker_Factory delegateFactory;

  /**
   * Package-private, so instances come through the static create.
   */
  FcmTokenSubscribeWorker_AssistedFactory_Impl(FcmTokenSubscribeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FcmTokenSubscribeWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<FcmTokenSubscribeWorker_AssistedFactory> create(
      FcmTokenSubscribeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FcmTokenSubscribeWorker_AssistedFactory_Impl(delegateFactory));
  }
}
