package com.weltera.timer.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier that lets injection tell apart the start/edit store of the pomodoro screen (a view of
 * the pomodoro store) from the timer's.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class PomodoroStartEditStore
