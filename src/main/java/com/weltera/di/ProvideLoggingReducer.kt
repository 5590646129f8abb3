/*
 * Dagger qualifier for the outermost reducer layer, LoggingReducer, built in ReducerModule.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideLoggingReducer
