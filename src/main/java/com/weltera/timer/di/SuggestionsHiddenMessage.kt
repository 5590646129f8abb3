package com.weltera.timer.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier that lets injection tell apart the message shown when the user hides the suggestions.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SuggestionsHiddenMessage
