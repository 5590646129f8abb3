package com.weltera.settings.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Qualifier separating the Health Connect screen's SettingsSelector from the other screens'.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideHealthConnectSettingsSelector
