/*
 * Generic Room DAO base that entity DAOs extend for inserts and updates; FAIL on insert makes a
 * key conflict throw instead of replacing the row.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface EntityDao<T : Any> {
    @Insert(onConflict = OnConflictStrategy.FAIL)
    suspend fun insertRaw(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.FAIL)
    suspend fun insertAll(entities: List<T>)

    @Update
    suspend fun update(entity: T)

    @Update
    suspend fun updateAll(entities: List<T>)

    /**
     * Room wraps this call in a database transaction, and withTransaction builds on it to return a
     * value.
     */
    @Transaction
    suspend fun withTransactionInternal(block: suspend () -> Unit) = block()
}
