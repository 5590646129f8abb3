package com.weltera.domain.reducers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Qualifier of the host of the app's https links (such as the timer/start links its QR codes
 * hold).
 */
@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UniversalLinksAuthority
