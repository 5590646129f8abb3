/*
 * Declares a runtime-retained injection qualifier that tells apart bindings of the same type.
 */
package com.weltera.domain.reducers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TogglScheme
