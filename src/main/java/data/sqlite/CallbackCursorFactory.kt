/*
 * Builds framework cursors after binding a SupportSQLiteQuery's arguments onto the SQLiteQuery,
 * adapted through SqliteProgramWrapper, then returns a plain SQLiteCursor over that query.
 */
package data.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class CallbackCursorFactory(
  val callback: SupportSQLiteQuery
): SQLiteDatabase.CursorFactory {

  override fun newCursor(
    db: SQLiteDatabase?,
    masterQuery: SQLiteCursorDriver?,
    editTable: String?,
    query: SQLiteQuery
  ): Cursor {

    val statement = SqliteProgramWrapper(query)
    // Arguments are bound before the cursor is returned, so the query runs with these values.
    callback.bindTo(statement)

    return SQLiteCursor(masterQuery, editTable, query)
  }
}
