package com.weltera.timer.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier that lets injection tell apart the most frequently used time entries offered as suggestions.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MaxNumberOfMostUsedSuggestions
