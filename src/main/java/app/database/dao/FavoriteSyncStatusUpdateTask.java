/*
 * Sets syncStatus to InSync on the favorite rows whose rawId is in a given list, but only where
 * the current status is Syncing. The CASE's ELSE branch leaves rows in any other status unchanged.
 * The SQL gets one placeholder per id after the two status parameters. It then runs between the
 * database's t() and B() calls, with G() called only after success. A Sentry span, when present,
 * is marked OK, or INTERNAL_ERROR with the exception, which is rethrown.
 */
package app.database.dao;

import app.coroutines.CoroutineIntrinsics;
import app.db.migrations.ValueConverters;
import app.sync.SyncStatus2;
import app.timeentry2.Favorite;
import app.ui2.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.M_2;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteSyncStatusUpdateTask implements Callable {
  public final FavoriteDaoImpl dao;
  public final List rawIds;
  /**
   * Both statuses are fixed field values that the constructor does not set, so every task moves
   * rows from Syncing to InSync and never the other way.
   */
  public final SyncStatus2 syncingStatus = SyncStatus2.Syncing;
  public final SyncStatus2 inSyncStatus = SyncStatus2.InSync;

  public FavoriteSyncStatusUpdateTask(
      FavoriteDaoImpl favoriteDaoImpl, List list) {
    this.dao = favoriteDaoImpl;
    this.rawIds = list;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    M_2 parentSpan = Sentry.c();
    M_2 span = null;
    if (parentSpan != null) {
      span = parentSpan.z("db.sql.room", "com.weltera.database.dao.FavoriteDao");
    }
    StringBuilder builder = StringUtil.newBuilder(
        "\n        UPDATE favorites\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
    List list = this.rawIds;
    // This appends placeholders for list.size() ids. The count must match the bindings made in the
    // loop below, which start at parameter 3.
    CoroutineIntrinsics.appendPlaceholders(list.size(), builder);
    // The trailing newline and spaces only keep the layout of the query text and do not change
    // what the SQL does.
    String sql = builder.append(")").append("\n").append("    ").toString();
    FavoriteDaoImpl favoriteDaoImpl = this.dao;
    SupportSQLiteStatement statement = favoriteDaoImpl.database.compileStatement(sql);
    // Parameter 1 is the CASE's WHEN value and parameter 2 its THEN value. Both are bound as
    // strings from enumName, so they compare against syncStatus as stored text.
    statement.bindString(1, ValueConverters.enumName(this.syncingStatus));
    statement.bindString(2, ValueConverters.enumName(this.inSyncStatus));
    // The id placeholders follow the two status arguments
    int i = 3;
    for (Favorite.LocalId localId : (List<Favorite.LocalId>) list) {
      // A null id binds SQL NULL, which equals no rawId under IN, so that slot matches no row. For
      // example, ids [7, 9] bind to parameters 3 and 4.
      Long idValue = ValueConverters.idValue(localId);
      if (idValue == null) {
        statement.bindNull(i);
      } else {
        statement.bindLong(i, idValue.longValue());
      }
      i++;
    }
    RoomDatabase roomDatabase = favoriteDaoImpl.database;
    roomDatabase.t();
    try {
      statement.J();
      roomDatabase.G();
      if (span != null) {
        span.a(SpanStatus.OK);
      }
      return Unit.INSTANCE;
    } catch (Exception e) {
      if (span != null) {
        span.a(SpanStatus.INTERNAL_ERROR);
        span.i(e);
      }
      throw e;
    } finally {
      roomDatabase.B();
      if (span != null) {
        span.n();
      }
    }
  }
}
