/*
 * Produces an OnboardingTimeEntryDescription from an Android Context by delegating to the sync
 * module; get reads the context from its provider on every call.
 */
package com.weltera.sync.di;

import android.content.Context;

import com.weltera.sync.domain.OnboardingTimeEntryDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_OnboardingTimeEntryDescriptionFactory implements Factory<OnboardingTimeEntryDescription> {
  private final Provider<Context> contextProvider;

  public SyncModule_OnboardingTimeEntryDescriptionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingTimeEntryDescription get() {
    return onboardingTimeEntryDescription(contextProvider.get());
  }

  public static SyncModule_OnboardingTimeEntryDescriptionFactory create(
      Provider<Context> contextProvider) {
    return new SyncModule_OnboardingTimeEntryDescriptionFactory(contextProvider);
  }

  public static OnboardingTimeEntryDescription onboardingTimeEntryDescription(Context context) {
    // If the module returns null, this throws a NullPointerException instead of passing null on.
    // It can also be called directly with a Context already at hand.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.onboardingTimeEntryDescription(context));
  }
}
