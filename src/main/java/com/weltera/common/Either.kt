/*
 * A value holding either a Left or a Right, with helpers. The list helpers keep the original
 * order, and leftOrNull returns the Left value, or null for a Right.
 */
package com.weltera.common

/**
 * Holds exactly one of two values: Left or Right.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}

fun <L, R> List<Either<L, R>>.mapLeft(): List<L> =
    filterIsInstance<Either.Left<*>>().map { it.value as L }

fun <L, R> List<Either<L, R>>.mapRight(): List<R> =
    filterIsInstance<Either.Right<*>>().map { it.value as R }

fun <L, R> Either<L, R>.leftOrNull(): L? =
    (this as? Either.Left<*>)?.value as L?
