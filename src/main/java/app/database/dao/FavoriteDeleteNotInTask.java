/*
 * Deletes every favorite row whose serverId is set and is not in a given list of server ids. The
 * list is turned into a parameter list, and each id is bound in list order. The statement runs
 * between the database's t() and B() calls, and G() is called only after it succeeds. A Sentry
 * span is taken from the current one when one exists; it is marked OK on success, or
 * INTERNAL_ERROR with the exception, which is then rethrown.
 */
package app.database.dao;

import app.collection.CollectionUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Favorite;
import app.ui2.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.sentry.M_2;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDeleteNotInTask implements Callable {
  public final FavoriteDaoImpl dao;
  public final List ids;

  public FavoriteDeleteNotInTask(FavoriteDaoImpl favoriteDaoImpl, ArrayList arrayList) {
    this.dao = favoriteDaoImpl;
    this.ids = arrayList;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    M_2 parentSpan = Sentry.c();
    M_2 span = null;
    if (parentSpan != null) {
      span = parentSpan.z("db.sql.room", "com.weltera.database.dao.FavoriteDao");
    }
    StringBuilder builder = StringUtil.newBuilder("DELETE FROM favorites WHERE serverId NOT IN (");
    List list = this.ids;
    // buildInQuery receives the SQL that follows the list. The binding loop below expects the
    // result to hold one placeholder per id, numbered from 1 in list order. The serverId IS NOT
    // NULL clause keeps rows that have no server id out of the delete.
    String sql = CollectionUtil.buildInQuery(") AND serverId IS NOT NULL", builder, list);
    FavoriteDaoImpl favoriteDaoImpl = this.dao;
    SupportSQLiteStatement statement = favoriteDaoImpl.database.compileStatement(sql);
    int i = 1;
    for (Favorite.ServerId serverId : (List<Favorite.ServerId>) list) {
      Long idValue = ValueConverters.idValue(serverId);
      // A null converted id is bound as SQL NULL. Under NOT IN, a NULL member makes the test
      // not-true for every row, so no row is deleted.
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
      // This runs whether or not the statement threw, so each t() call here is matched by a B()
      // call.
      roomDatabase.B();
      if (span != null) {
        span.n();
      }
    }
  }
}
