/*
 * Inserts a whole list of tags through TagDao.insertAdapter as a Callable returning Unit. The
 * whole list goes to g in one call inside a single t()/G()/B() bracket, so G() is reached only
 * when g returns for all of it. A failure marks the span INTERNAL_ERROR and is rethrown unchanged.
 */
package app.database.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import app.model.DatabaseTag;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;

public final class TagInsertCallable implements Callable {
    public final TagDao dao;
    /**
     * The constructor takes a raw List and keeps that same reference, so the caller must supply
     * DatabaseTag elements.
     */
    public final List<DatabaseTag> tags;

    public TagInsertCallable(TagDao dao, List list) {
        this.dao = dao;
        this.tags = list;
    }

    @Override
    public final Object call() {
        ISpan parent = Sentry.c();
        // Stays null when Sentry.c() yields nothing, so the insert then runs with every span call
        // skipped.
        ISpan iSpan = null;
        if (parent != null) {
            iSpan = parent.z("db.sql.room", "com.weltera.database.dao.TagDao");
        }
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.t();
        try {
            this.dao.insertAdapter.g(this.tags);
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
