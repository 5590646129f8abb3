/*
 * Fills three fields of a PomodoroReceiver: a DispatcherProvider, a TimeEntryRepository stored in
 * the field named repository, and a PomodoroRepository. The constructor or create captures the
 * providers. Each injectMembers call resolves each provider once and assigns the result through a
 * static setter that writes the receiver's field directly. The fields stay unset until
 * injectMembers runs, and nothing here checks them afterwards.
 */
package com.weltera.timer.pomodoro.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.PomodoroRepository;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PomodoroReceiver_MembersInjector implements MembersInjector<PomodoroReceiver> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Named repository after the receiver field it fills, not after its type. The PomodoroRepository
   * provider below is a separate dependency.
   */
  private final Provider<TimeEntryRepository> repositoryProvider;

  private final Provider<PomodoroRepository> pomodoroRepositoryProvider;

  public PomodoroReceiver_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<PomodoroRepository> pomodoroRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.pomodoroRepositoryProvider = pomodoroRepositoryProvider;
  }

  public static MembersInjector<PomodoroReceiver> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<PomodoroRepository> pomodoroRepositoryProvider) {
    return new PomodoroReceiver_MembersInjector(dispatcherProvider, repositoryProvider, pomodoroRepositoryProvider);
  }

  @Override
  public void injectMembers(PomodoroReceiver instance) {
    // The fields are set in this order. If a provider throws, the fields after it stay unset.
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPomodoroRepository(instance, pomodoroRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroReceiver.dispatcherProvider")
  public static void injectDispatcherProvider(PomodoroReceiver instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Assigns the TimeEntryRepository to the receiver field named repository, as the annotation
   * records.
   */
  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroReceiver.repository")
  public static void injectRepository(PomodoroReceiver instance, TimeEntryRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.weltera.timer.pomodoro.domain.PomodoroReceiver.pomodoroRepository")
  public static void injectPomodoroRepository(PomodoroReceiver instance,
      PomodoroRepository pomodoroRepository) {
    instance.pomodoroRepository = pomodoroRepository;
  }
}
