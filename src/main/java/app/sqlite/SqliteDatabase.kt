/*
 * Abstracts a closable SQLite connection. SQL is compiled into SqliteStatement objects,
 * SqliteQuery objects run to give Android cursors, and transactions are controlled through
 * explicit begin, success and end calls.
 */
package app.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabase : Closeable {

    val isOpen: Boolean

    fun compileStatement(sql: String?): SqliteStatement?
    fun inTransaction(): Boolean
    fun isDbLockedByCurrentThread(): Boolean
    fun update(values: ContentValues?, whereArgs: Array<Any?>?): Int
    fun execSql(sql: String?)
    fun beginTransaction()
    fun beginTransactionNonExclusive()
    fun setTransactionSuccessful()
    fun endTransaction()

    /**
     * The second overload also accepts an Android CancellationSignal, which may be null, for
     * cancelling the query.
     */
    fun query(query: SqliteQuery): Cursor?
    fun query(query: SqliteQuery, cancellationSignal: CancellationSignal?): Cursor?
}
