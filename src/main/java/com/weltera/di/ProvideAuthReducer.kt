/*
 * Dagger qualifier for the SignOutReducer layer that LoggingReducer wraps in ReducerModule.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideAuthReducer
