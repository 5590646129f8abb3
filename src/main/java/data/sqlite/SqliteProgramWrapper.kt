/*
 * Exposes a framework SQLiteProgram through the androidx SupportSQLiteProgram interface,
 * forwarding each call to delegate with the same index and value. SQLite parameter indices are
 * 1-based. The members are final, so subclasses such as SqliteStatementWrapper can add operations
 * but cannot change binding or closing.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgramWrapper(
  val delegate: SQLiteProgram
): SupportSQLiteProgram {

  final override fun close() =
    delegate.close()

  final override fun bindNull(
    index: Int
  ) {
    delegate.bindNull(index)
  }

  final override fun bindLong(
    index: Int,
    value: Long
  ) {
    delegate.bindLong(index, value)
  }

  final override fun bindDouble(
    index: Int,
    value: Double
  ) {
    delegate.bindDouble(index, value)
  }

  final override fun bindString(
    index: Int,
    value: String
  ) {
    delegate.bindString(index, value)
  }

  final override fun bindBlob(
    index: Int,
    value: ByteArray
  ) {
    delegate.bindBlob(index, value)
  }

  final override fun clearBindings() {
    delegate.clearBindings()
  }
}
