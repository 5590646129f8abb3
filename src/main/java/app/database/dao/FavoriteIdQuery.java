/*
 * Runs a prepared Room query against the DAO's database and turns the first column of the first
 * row into a Favorite.LocalId, or null when the query yields no rows. A Sentry child span wraps
 * the read when a parent span is available. The success path and the failure path both close the
 * cursor and call p() on the query before returning or rethrowing.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.timeentry2.Favorite;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class FavoriteIdQuery implements Callable {
    public final FavoriteDaoImpl this$0;
    public final RoomSQLiteQuery $_statement;

    public FavoriteIdQuery(final FavoriteDaoImpl favoriteDaoImpl, final RoomSQLiteQuery $_statement) {
        this.this$0 = favoriteDaoImpl;
        this.$_statement = $_statement;
    }

    @Override
    public final Object call() {
        // When this is null no child span is created, and each span call below is skipped by its
        // null check.
        final ISpan parentSpan = Sentry.c();
        Favorite.LocalId localId = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao");
        } else {
            span = null;
        }
        final Cursor cursor = DBUtil.query(this.this$0.__db, this.$_statement, false);
        try {
            try {
                // Column 0 is read as a long whatever its name; rows after the first are ignored.
                if (cursor.moveToFirst()) {
                    final long rawId = cursor.getLong(0);
                    localId = new Favorite.LocalId(rawId);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            this.$_statement.p();
            throw e;
        }
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        this.$_statement.p();
        return localId;
    }
}
