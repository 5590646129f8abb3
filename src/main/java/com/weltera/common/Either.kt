package com.weltera.common

/**
 * Unchecked cast: the type argument is erased, so a wrong element type fails only where the values
 * are used.
 */
fun <L, R> List<Either<L, R>>.mapLeft(): List<L> =
    filterIsInstance<Either.Left<*>>().map { it.value as L }

fun <L, R> List<Either<L, R>>.mapRight(): List<R> =
    filterIsInstance<Either.Right<*>>().map { it.value as R }

fun <L, R> Either<L, R>.leftOrNull(): L? =
    (this as? Either.Left<*>)?.value as L?
