/*
 * Qualifier that separates this injected message binding from others of the same type.
 */
package com.weltera.timer.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FavoriteAlreadyAddedMessage
