/*
 * Fills four fields of a PomodoroService: its NotificationService, its TimeService, a Store over
 * PomodoroState and PomodoroAction, and a PomodoroSoundPlayer. The providers come in through the
 * constructor or create. injectMembers resolves each one once and writes it through a static
 * setter that assigns the service's field directly. Whether the service shares its store with
 * other users of that Store type is decided by how the Store provider is bound, not here.
 */
package com.weltera.timer.pomodoro.domain;

import com.weltera.common.services.notifications.NotificationService;
import time.TimeService;
import com.weltera.komposable.architecture.Store;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PomodoroService_MembersInjector implements MembersInjector<PomodoroService> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * The Store type is fixed to PomodoroState and PomodoroAction, so only a store over that pair
   * can be injected.
   */
  private final Provider<Store<PomodoroState, PomodoroAction>> storeProvider;

  private final Provider<PomodoroSoundPlayer> pomodoroSoundPlayerProvider;

  public PomodoroService_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider,
      Provider<PomodoroSoundPlayer> pomodoroSoundPlayerProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.storeProvider = storeProvider;
    this.pomodoroSoundPlayerProvider = pomodoroSoundPlayerProvider;
  }

  public static MembersInjector<PomodoroService> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<Store<PomodoroState, PomodoroAction>> storeProvider,
      Provider<PomodoroSoundPlayer> pomodoroSoundPlayerProvider) {
    return new PomodoroService_MembersInjector(notificationServiceProvider, timeServiceProvider, storeProvider, pomodoroSoundPlayerProvider);
  }

  @Override
  public void injectMembers(PomodoroService instance) {
    // The fields are set in declaration order. If a provider throws, the later fields stay unset.
    injectNotificationService(instance, notificationServiceProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
    injectStore(instance, storeProvider.get());
    injectPomodoroSoundPlayer(instance, pomodoroSoundPlayerProvider.get());
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroService.notificationService")
  public static void injectNotificationService(PomodoroService instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroService.timeService")
  public static void injectTimeService(PomodoroService instance, TimeService timeService) {
    instance.timeService = timeService;
  }

  /**
   * Replaces any store the service already held. Nothing here releases or closes the old store.
   */
  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroService.store")
  public static void injectStore(PomodoroService instance,
      Store<PomodoroState, PomodoroAction> store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroService.pomodoroSoundPlayer")
  public static void injectPomodoroSoundPlayer(PomodoroService instance,
      PomodoroSoundPlayer pomodoroSoundPlayer) {
    instance.pomodoroSoundPlayer = pomodoroSoundPlayer;
  }
}
