/*
 * Runs block inside withTransactionInternal's Room transaction and returns its result; a throw
 * propagates and rolls the transaction back.
 */
@file:JvmName("EntityDaoKt")

package com.weltera.database.dao

import androidx.room.Transaction

@Transaction
internal suspend inline fun <T : Any, R : Any> EntityDao<T>.withTransaction(crossinline block: suspend () -> R): R {
    lateinit var result: R

    withTransactionInternal {
        result = block()
    }

    return result
}
