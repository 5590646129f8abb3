/*
 * Sets the syncStatus column of the tags whose rawId is in a given id list, in one UPDATE run
 * inside a database transaction. call() builds the SQL with one IN clause over the list, compiles
 * it on the DAO's database and binds the status name first and each id after it. It then executes
 * the statement. When a Sentry span is active, the work is timed as its child span, which is
 * marked OK or INTERNAL_ERROR and finished on every path once the transaction starts.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.migrations.ValueConverters;
import app.timeentry2.Tag;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import sql.CollectionUtil;
import app.sync.SyncStatus;
import app.ui2.StringUtil;

/**
 * Sets syncStatus to the given status for every listed local id in one UPDATE inside a transaction.
 */
public final class TagSyncingStatusUpdater implements Callable {
    /**
     * Set once by the constructor and only read in call(); the id list drives both the SQL text
     * and the binding loop, so the two must see the same elements.
     */
    public final TagDao2 this$0;
    public final List $ids;
    public final SyncStatus $syncStatus;

    /**
     * Only ArrayList is accepted.
     */
    public TagSyncingStatusUpdater(TagDao2 dao, ArrayList arrayList, SyncStatus syncStatus) {
        this.this$0 = dao;
        this.$ids = arrayList;
        this.$syncStatus = syncStatus;
    }

    @Override
    public final Unit call() {
        // With no active span there is no parent, so span stays null and every later span call is
        // skipped.
        ISpan parent = Sentry.getSpan();
        ISpan span;
        if (parent != null) {
            span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
        } else {
            span = null;
        }
        StringBuilder builder = StringUtil.builderOf("UPDATE tags SET syncStatus = ? WHERE rawId IN(");
        List list = this.$ids;
        String sql = CollectionUtil.closeInClause(")", builder, list);
        TagDao2 dao = this.this$0;
        SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        dao.converters.getClass();
        statement.bindString(1, ValueConverters.enumName(this.$syncStatus));
        // Index 1 holds the status, so the id placeholders start at 2. For example, ids [7, 9]
        // bind at indexes 2 and 3.
        int i = 2;
        // The unchecked cast expects every element to be a Tag.LocalId; any other element throws
        // ClassCastException here, before the transaction begins.
        for (Tag.LocalId localId : (List<Tag.LocalId>) list) {
            Long l = ValueConverters.idValue(localId);
            // A null id value is bound as SQL NULL, and by SQL rules an IN comparison with NULL
            // never matches, so that placeholder selects no row.
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l.longValue());
            }
            i++;
        }
        RoomDatabase database = dao.database;
        // The transaction begins only after compiling and binding, so a failure there leaves no
        // transaction open and no span status set.
        database.beginTransaction();
        try {
            // An empty id list gives "IN()", which updates no rows.
            statement.executeUpdateDelete();
            // Without this mark, endTransaction in finally rolls the update back; an exception
            // skips it.
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            // Rethrown after being recorded on the span, so the caller still sees the failure.
            throw e;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
