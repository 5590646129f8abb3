/*
 * Deletes one favorite by its local id as a Callable. It takes a statement from the DAO's shared
 * delete statement and binds the raw id. It then runs the statement between calls on the DAO's
 * RoomDatabase and passes SpanStatus.OK or INTERNAL_ERROR to a child Sentry span when a parent
 * span exists. Finally it hands the statement to release and returns Unit.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.migrations.ValueConverters;
import app.timeentry2.Favorite;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

    public final class FavoriteDeleteCallable implements Callable<Unit> {
        public final FavoriteDaoImpl favoriteDao;
        public final Favorite.LocalId favoriteId;

        public FavoriteDeleteCallable(FavoriteDaoImpl favoriteDao, Favorite.LocalId favoriteId) {
            this.favoriteDao = favoriteDao;
            this.favoriteId = favoriteId;
        }

        @Override
        public final Unit call() {
            // Trace the DAO call as a child of the current Sentry span, if there is one.
            ISpan parentSpan = Sentry.c();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.z("db.sql.room", "com.weltera.database.dao.FavoriteDao");
            } else {
                span = null;
            }
            SharedSQLiteStatement sharedStatement = this.favoriteDao.deleteByRawIdStatement;
            SupportSQLiteStatement statement = sharedStatement.a();
            // ValueConverters.idValue turns the LocalId into its raw Long. A null result is bound
            // as SQL NULL instead, so parameter 1 is bound on every path. Example: an id whose raw
            // value is 17 binds 17 at position 1.
            Long rawId = ValueConverters.idValue(this.favoriteId);
            if (rawId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, rawId);
            }
            RoomDatabase roomDatabase = this.favoriteDao.database;
            roomDatabase.t();
            Unit result;
            try {
                statement.J();
                roomDatabase.G();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
                result = Unit.INSTANCE;
            } catch (Exception exception) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            } finally {
                roomDatabase.B();
                if (span != null) {
                    span.n();
                }
            }
            sharedStatement.release(statement);
            return result;
        }
    }
