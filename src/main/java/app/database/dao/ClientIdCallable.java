/*
 * Runs a prepared Room query and turns the first column of its first row into a
 * Client.ClientLocalId, returning null when the query yields no rows. The read is timed as a child
 * of any active Sentry span. On both the success and the failure path the cursor is closed, the
 * span finished and the query released.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.timeentry2.Client;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ClientIdCallable implements Callable<Client.ClientLocalId> {

    public final RoomSQLiteQuery query;

    public final ClientDaoImpl dao;

    public ClientIdCallable(final ClientDaoImpl clientDao, final RoomSQLiteQuery query) {
        this.dao = clientDao;
        this.query = query;
    }

    @Override
    public Client.ClientLocalId call() throws Exception {
        // Without an active span no child is started, and every span call below is skipped.
        ISpan rootSpan = Sentry.getSpan();
        Client.ClientLocalId clientLocalId = null;
        ISpan childSpan = null;
        if (rootSpan != null) {
            childSpan = rootSpan.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
        }
        final Cursor query = DBUtil.query(dao.database, this.query, false);
        try {
            try {
                if (query.moveToFirst()) {
                    clientLocalId = new Client.ClientLocalId(query.getLong(0));
                }
            } catch (final Exception ex) {
                SpanStatus errorSpanStatus = SpanStatus.INTERNAL_ERROR;
                if (childSpan != null) {
                    childSpan.setStatus(errorSpanStatus);
                    childSpan.setThrowable(ex);
                }
                // Rethrown so the outer handler still closes the cursor and releases the query.
                // The span already carries the error status, so finish() there is called without
                // one.
                throw ex;
            }
        } catch (final Throwable t) {
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            this.query.release();
            throw t;
        }
        query.close();
        if (childSpan != null) {
            childSpan.finish(SpanStatus.OK);
        }
        this.query.release();
        return clientLocalId;
    }

}
