/*
 * Hands Dagger the module's IntercomPushClient through one stateless factory; each get() calls the
 * module, so every request builds a new client.
 */
package com.weltera.common.feature.di;

import io.intercom.android.sdk.push.IntercomPushClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for CommonFeatureModule.intercomPushClient(), in the form its processor gives it.
 */
public final class CommonFeatureModule_IntercomPushClientFactory implements Factory<IntercomPushClient> {
  @Override
  public IntercomPushClient get() {
    return intercomPushClient();
  }

  public static CommonFeatureModule_IntercomPushClientFactory create() {
    // The nested holder class is loaded, and the factory built, only on the first call here, and
    // no lock is needed.
    return InstanceHolder.INSTANCE;
  }

  public static IntercomPushClient intercomPushClient() {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.intercomPushClient());
  }

  private static final class InstanceHolder {
    private static final CommonFeatureModule_IntercomPushClientFactory INSTANCE = new CommonFeatureModule_IntercomPushClientFactory();
  }
}
