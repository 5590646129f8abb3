/*
 * Runs a prepared Room query and maps the first column of its first row to a
 * TimeEntryInvitation.LocalId, or returns null when there is no row. The cursor is closed and the
 * query released on both the success and the failure path. The optional Sentry span records any
 * error before it is finished.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.timeentry2.TimeEntryInvitation;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class FindTimeEntryInvitationCallable implements Callable<TimeEntryInvitation.LocalId>{

	public final TimeEntryInvitationDaoImpl dao;

    public final RoomSQLiteQuery query;
    

	public FindTimeEntryInvitationCallable(TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = timeEntryInvitationDaoImpl;
        this.query = roomSQLiteQuery;
	}

	@Override
	public TimeEntryInvitation.LocalId call() {
        final ISpan _sentry_parent = Sentry.getSpan();
        final ISpan _sentry_tracer;
		if (_sentry_parent != null) {
            _sentry_tracer = _sentry_parent.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
		} else {
			_sentry_tracer = null;
		}
		TimeEntryInvitation.LocalId _tmp = null;
		final Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false);
		try {
			try {
			    // Only the first row is read and any further rows are ignored. An empty result
			    // leaves _tmp null.
			    if (_cursor.moveToFirst()) {
			        long _refField = _cursor.getLong(0);
	                _tmp = new TimeEntryInvitation.LocalId(_refField);
			    }
			} catch (Exception e) {
			    if (_sentry_tracer != null) {
					_sentry_tracer.setStatus(SpanStatus.INTERNAL_ERROR);
					_sentry_tracer.setThrowable(e);
				}
				throw e;
			}
		} catch (Throwable e) {
		    _cursor.close();
			if (_sentry_tracer != null) {
				_sentry_tracer.finish();
			}
			this.query.release();
			throw e;
		}
		// Only a successful read finishes the span with OK.
		_cursor.close();
		if (_sentry_tracer != null) {
			_sentry_tracer.finish(SpanStatus.OK);
		}
		this.query.release();
		return _tmp;
	}
}
