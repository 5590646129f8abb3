/*
 * Runs one prepared write for a user id and a favorite's local id on the dao's database, wrapped
 * in a Sentry child span when a parent span exists. The statement comes from the dao's
 * markSyncFailedStatement and is bound, run between database.t() and database.B(), and handed back
 * through c() afterwards. call returns Unit, and any failure is rethrown to the caller.
 */
package app.database.dao;

import app.db.migrations.Converters;
import app.timeentry2.Favorite;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import room.RoomDatabase;
import sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class FavoriteUpdateCallable implements Callable {
   public final String userId;
   public final Favorite.LocalId localId;
   public final FavoriteDaoImpl dao;

   public FavoriteUpdateCallable(FavoriteDaoImpl dao, String userId, Favorite.LocalId localId) {
      this.dao = dao;
      this.userId = userId;
      this.localId = localId;
   }

   @Override
   public final Object call() {
      ISpan parentSpan = Sentry.c();
      ISpan span;
      // Without a parent span, span stays null and every span call below is skipped.
      if (parentSpan != null) {
         span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao");
      } else {
         span = null;
      }

      FavoriteDaoImpl dao = this.dao;
      SupportSQLiteStatement statement = dao.markSyncFailedStatement.a();
      statement.bindString(1, this.userId);
      dao.converters.getClass();
      Long localIdValue = Converters.fromFavoriteLocalId(this.localId);
      // A null converted local id binds SQL NULL to parameter 2 instead of a number.
      if (localIdValue == null) {
         statement.bindNull(2);
      } else {
         statement.bindLong(2, localIdValue);
      }

      RoomDatabase database = dao.database;
      // t() is called before the try, so the B() in finally only runs once t() has returned.
      database.t();
      Unit result;
      try {
         statement.J();
         // G() is reached only when J() returned without throwing.
         database.G();
         if (span != null) {
            span.a(SpanStatus.OK);
         }

         result = Unit.INSTANCE;
      } catch (Exception e) {
         if (span != null) {
            span.a(SpanStatus.INTERNAL_ERROR);
            span.setThrowable(e);
         }

         // Rethrown after the span is tagged, so the caller still sees the original exception.
         throw e;
      } finally {
         database.B();
         if (span != null) {
            span.n();
         }
      }

      // Reached only when no exception escaped the try block.
      dao.markSyncFailedStatement.c(statement);
      return result;
   }
}
