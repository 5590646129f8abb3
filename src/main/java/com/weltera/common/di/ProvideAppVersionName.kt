/*
 * Runtime-retained injection qualifier that marks the binding supplying the app version name.
 */
package com.weltera.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideAppVersionName
