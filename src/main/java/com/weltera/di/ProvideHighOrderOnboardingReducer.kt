/*
 * Dagger qualifier for the HighOrderOnboardingReducer layer that AccessRestrictionReducer wraps in
 * ReducerModule.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideHighOrderOnboardingReducer
