/*
 * Loads the first column of every row from a prepared RoomSQLiteQuery as a list of tag server ids,
 * in cursor order. The cursor comes from DBUtil.c on the DAO's database. The query is traced under
 * a child span of the current span when one exists. Cleanup always closes the cursor and calls
 * query.p(), on success and on failure alike.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import domain.Tag;
import f5.DBUtil;
import io.sentry.H0_2;
import io.sentry.M_2;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TagServerIdLoader implements Callable {
    public final SyncDaoImpl dao;
    public final RoomSQLiteQuery query;

    public TagServerIdLoader(SyncDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        M_2 span;

        M_2 parent;
        if ((parent = H0_2.c()) != null) {
            span = parent.z("db.sql.room", "com.weltera.database.dao.SyncDao");
        } else {
            span = null;
        }


        final RoomSQLiteQuery _sql = query;

        final RoomDatabase database = dao.database;
        final Cursor _cursor = DBUtil.c(database, _sql, false);
        ArrayList _result;
        try {
            try {
                // The list is presized to the cursor's row count.
                _result = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Column 0 is read as a nullable Long. A NULL, or any value the converter maps
                    // to null, aborts the whole load with IllegalStateException instead of
                    // skipping the row.
                    final Long _tmp = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));

                    dao.idConverter.getClass();
                    final Tag.ServerId _item = ValueConverters.toTagServerId(_tmp);

                    if (_item == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Tag.ServerId', but it was NULL.");
                    }
                    _result.add(_item);
                }
            } catch (Exception ex) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.i(ex);
                }
                throw ex;
            }
        } catch (Throwable ex) {
            _cursor.close();
            if (span != null) {
                span.n();
            }

            _sql.p();
            throw ex;
        }
        _cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }

        _sql.p();
        return _result;
    }
}
