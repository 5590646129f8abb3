/*
 * Runs the query held in query against dao.database and turns column 0 of the first result row
 * into a TimeEntry.TimeEntryLocalId. When io.sentry.H0_2.c() returns a span, a child from z(...)
 * is marked with the outcome. The cursor is closed and query.p() is called on both the success and
 * the failure paths.
 */
package app.database.dao;

import android.database.Cursor;

import app.timeentry2.TimeEntry;

import java.util.concurrent.Callable;

public final class FirstLongCallable implements Callable {
    public final TimeEntryDao2 dao;
    public final d5.s_2 query;

    public FirstLongCallable(TimeEntryDao2 dao, d5.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    // Returns the local id read from the first row, or null when there is no row.
    @Override
    public final Object call() {
        io.sentry.M_2 span = io.sentry.H0_2.c();
        io.sentry.M_2 noSpan = null;
        if (span != null) {
            span = span.z("db.sql.room", "com.weltera.database.dao.TimeEntryDao");
        } else {
            span = noSpan;
        }

        d5.o_2 database = dao.database;
        d5.s_2 openedQuery = query;
        Cursor cursor = f5.b_2.c(database, openedQuery, false);
        TimeEntry.TimeEntryLocalId localId;
        // The inner catch records only Exception on the span. The outer catch sees every
        // Throwable, so the cursor is closed, n() and p() run, and the error is rethrown, even for
        // errors that are not Exceptions.
        try {
            try {
                if (cursor.moveToFirst()) {
                    long rawId = cursor.getLong(0);
                    localId = new TimeEntry.TimeEntryLocalId(rawId);
                } else {
                    localId = null;
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(io.sentry.B1_2.INTERNAL_ERROR);
                    span.i(e);
                }

                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.n();
            }

            openedQuery.p();
            throw e;
        }

        cursor.close();
        if (span != null) {
            span.j(io.sentry.B1_2.OK);
        }

        openedQuery.p();
        return localId;
    }
}
