/*
 * Adapts a function into SQLiteDatabase.CursorFactory: newCursor passes all four arguments,
 * including a possibly null query, to the function unchanged and returns whatever cursor it
 * builds.
 */
package data.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class FunctionCursorFactory(
  val function: (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> android.database.Cursor
): SQLiteDatabase.CursorFactory {

  override fun newCursor(
    db: SQLiteDatabase?,
    masterQuery: SQLiteCursorDriver?,
    editTable: String?,
    query: SQLiteQuery?
  ): Cursor {
    return function(db, masterQuery, editTable, query)
  }
}
