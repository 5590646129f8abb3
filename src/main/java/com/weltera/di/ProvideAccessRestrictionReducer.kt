/*
 * Dagger qualifier for the AccessRestrictionReducer layer that ReducerModule passes into
 * SignOutReducer.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideAccessRestrictionReducer
