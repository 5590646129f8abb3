/*
 * Declares a runtime-retained, documented qualifier annotation that separates injection bindings
 * sharing one type.
 */
package com.weltera.common.feature.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ProvideWorkspaceExceptionHandler
