/*
 * Binds typed values, or SQL NULL, to the numbered parameters of a compiled SQL program, which is
 * closable.
 */
package app.sqlite

import java.io.Closeable

interface SqliteProgram : Closeable {
    fun bindString(index: Int, value: String?)
    fun bindNull(index: Int)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray?)
}
