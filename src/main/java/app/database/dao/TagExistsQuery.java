/*
 * Runs a query and reports whether the first column of the first row is nonzero, returning FALSE
 * when the cursor has no rows; for example, a stored 1 gives TRUE and a 0 gives FALSE. No
 * database.t()/B() bracket is used here.
 */
package app.database.dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class TagExistsQuery implements Callable<Boolean> {
    public final TagDao2 dao;
    public final d5.s_2 query;

    public TagExistsQuery(TagDao2 tagDao2, d5.s_2 query) {
        this.dao = tagDao2;
        this.query = query;
    }

    @Override
    public Boolean call() {
        ISpan parentSpan = Sentry.c();
        ISpan span = parentSpan != null ? parentSpan.z("db.sql.room", "com.weltera.database.dao.TagDao") : null;
        Cursor cursor = f5.b_2.c(this.dao.database, this.query, false);
        Boolean bool;
        try {
            try {
                bool = cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable failure) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            this.query.p();
            throw failure;
        }
        // On success the same cleanup repeats, but the span gets SpanStatus.OK through span.j
        // instead of span.n().
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        this.query.p();
        return bool;
    }
}
