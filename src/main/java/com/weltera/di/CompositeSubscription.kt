/*
 * Runtime-retained Dagger qualifier that tells apart bindings sharing one type.
 */
package com.weltera.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CompositeSubscription
