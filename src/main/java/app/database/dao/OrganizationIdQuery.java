/*
 * Looks up a single organization local id. call() runs the prepared Room query, reads column 0 of
 * the first row as a long and wraps it, returning null when there are no rows. Once the cursor is
 * open, both the success and failure paths close it, finish the Sentry child span (present only
 * under an active parent span) and release the query.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.timeentry2.Organization;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class OrganizationIdQuery implements Callable<Organization.OrganizationLocalId> {
    public final RoomSQLiteQuery query;
    public final OrganizationDaoImpl dao;

    public OrganizationIdQuery(OrganizationDaoImpl organizationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = organizationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public Organization.OrganizationLocalId call() throws Exception {
        ISpan span;
        Organization.OrganizationLocalId organizationLocalId = null;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            try {
                // Only the first row is read; further rows are ignored, and an empty result leaves
                // the id null.
                if (cursor.moveToFirst()) {
                    organizationLocalId = new Organization.OrganizationLocalId(cursor.getLong(0));
                }
            } catch (Exception e) {
                // Exceptions mark the span as failed here; the outer catch then cleans up for them
                // and for Errors alike, finishing the span without overriding that status.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // The query is released after the cursor is closed; once released it should not be run
            // again, so each instance serves one call.
            roomSQLiteQuery.release();
            throw e;
        }
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        roomSQLiteQuery.release();
        return organizationLocalId;
    }
}
