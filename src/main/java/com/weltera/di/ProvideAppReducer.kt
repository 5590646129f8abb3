/*
 * Dagger qualifier for the combined reducer from createAppReducer, the innermost layer.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideAppReducer
