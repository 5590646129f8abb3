/*
 * Fills the appUpdateManager field of an AppUpdateFragment from a Provider. injectMembers asks the
 * provider for an AppUpdateManager on every call and hands it to the static
 * injectAppUpdateManager, which writes the field directly.
 */
package com.weltera.restriction.update.ui;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AppUpdateFragment_MembersInjector implements MembersInjector<AppUpdateFragment> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public AppUpdateFragment_MembersInjector(Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MembersInjector<AppUpdateFragment> create(
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new AppUpdateFragment_MembersInjector(appUpdateManagerProvider);
  }

  @Override
  public void injectMembers(AppUpdateFragment instance) {
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
  }

  @InjectedFieldSignature("com.weltera.restriction.update.ui.AppUpdateFragment.appUpdateManager")
  public static void injectAppUpdateManager(AppUpdateFragment instance,
      AppUpdateManager appUpdateManager) {
    // Plain field assignment from another class works only while the field stays non-private and
    // visible in this package; the annotation above names that field.
    instance.appUpdateManager = appUpdateManager;
  }
}
