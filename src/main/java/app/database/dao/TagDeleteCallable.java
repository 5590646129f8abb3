/*
 * Deletes one tag through TagDao.deleteAdapter as a Callable returning Unit, in the same span and
 * database pattern as the other Callables here. t() comes before the try, G() only after the
 * delete returns, and B() plus the span's n() run in finally. A failure marks the span
 * INTERNAL_ERROR and is rethrown unchanged.
 */
package app.database.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import app.model.DatabaseTag;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

public final class TagDeleteCallable implements Callable {
    public final TagDao dao;
    public final DatabaseTag tag;

    public TagDeleteCallable(TagDao dao, DatabaseTag databaseTag) {
        this.dao = dao;
        this.tag = databaseTag;
    }

    @Override
    public final Object call() {
        ISpan parent = Sentry.c();
        // Stays null when Sentry.c() yields nothing, so the delete then runs with every span call
        // skipped.
        ISpan iSpan = null;
        if (parent != null) {
            iSpan = parent.z("db.sql.room", "com.weltera.database.dao.TagDao");
        }
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.t();
        try {
            this.dao.deleteAdapter.e(this.tag);
            roomDatabase.G();
            if (iSpan != null) {
                iSpan.a(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (iSpan != null) {
                iSpan.a(SpanStatus.INTERNAL_ERROR);
                iSpan.i(e);
            }
            throw e;
        } finally {
            roomDatabase.B();
            if (iSpan != null) {
                iSpan.n();
            }
        }
    }
}
