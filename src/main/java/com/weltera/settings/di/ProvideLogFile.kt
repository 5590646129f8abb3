/*
 * Qualifier selecting SettingsModule's File binding for log.txt in the files directory.
 */
package com.weltera.settings.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideLogFile
