/*
 * Creates StartPomodoroServiceEffect objects from an Android Context, resolving the context on
 * every get and building a new effect each time. A provider of this type reaches PomodoroReducer
 * unresolved through PomodoroReducer_Factory, so construction happens whenever the reducer calls
 * get.
 */
package com.weltera.timer.pomodoro.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartPomodoroServiceEffect_Factory implements Factory<StartPomodoroServiceEffect> {
  private final Provider<Context> contextProvider;

  public StartPomodoroServiceEffect_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartPomodoroServiceEffect get() {
    return newInstance(contextProvider.get());
  }

  public static StartPomodoroServiceEffect_Factory create(Provider<Context> contextProvider) {
    return new StartPomodoroServiceEffect_Factory(contextProvider);
  }

  public static StartPomodoroServiceEffect newInstance(Context context) {
    return new StartPomodoroServiceEffect(context);
  }
}
