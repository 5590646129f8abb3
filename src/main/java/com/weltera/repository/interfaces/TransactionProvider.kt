/*
 * Runs a suspend block inside one transaction and returns the block's result.
 */
package com.weltera.repository.interfaces

interface TransactionProvider {
    suspend fun <R> withTransaction(block: suspend () -> R): R
}
