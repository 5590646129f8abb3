/*
 * Adds statement execution on top of the inherited bindings. The same SQLiteStatement is both the
 * binding delegate and the executor, so bound values apply to each execute call.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementWrapper(
  val statement: SQLiteStatement
): SqliteProgramWrapper(statement),
  SupportSQLiteStatement {

  override fun executeInsert() =
    statement.executeInsert()

  override fun executeUpdateDelete() =
    statement.executeUpdateDelete()

  override fun execute() =
    statement.execute()

  override fun simpleQueryForLong() =
    statement.simpleQueryForLong()

  override fun simpleQueryForString(): String? =
    statement.simpleQueryForString()
}
