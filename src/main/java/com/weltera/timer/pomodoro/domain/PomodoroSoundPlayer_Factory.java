/*
 * Creates PomodoroSoundPlayer objects from an Android Context. get resolves the context provider
 * on every call and passes the result to newInstance, so each get yields a new player. Which
 * Context the player receives depends on the binding behind the provider.
 */
package com.weltera.timer.pomodoro.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PomodoroSoundPlayer_Factory implements Factory<PomodoroSoundPlayer> {
  private final Provider<Context> contextProvider;

  public PomodoroSoundPlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PomodoroSoundPlayer get() {
    return newInstance(contextProvider.get());
  }

  public static PomodoroSoundPlayer_Factory create(Provider<Context> contextProvider) {
    return new PomodoroSoundPlayer_Factory(contextProvider);
  }

  public static PomodoroSoundPlayer newInstance(Context context) {
    return new PomodoroSoundPlayer(context);
  }
}
