/*
 * Writes and reads omission suggestion responses in the omission_suggestion_responses table, with
 * every operation going through the one database object. The constructor builds an insert adapter,
 * whose SQL and bindings are defined inline, and a delete-all statement object that DeleteAllTask
 * uses. saveCursor inserts one model synchronously inside a Sentry span. loadCursor hands a SELECT
 * over the table to K0.k_2.c. deleteAll defers to DeleteAllTask through K0.k_2.d with the caller's
 * continuation.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.model.DatabaseOmissionSuggestionResponse;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import repository.ClearAllDataContinuation;

import java.time.Duration;
import java.time.OffsetDateTime;

public final class OmissionSuggestionDaoImpl implements OmissionSuggestionDao {
    public final ValueConverters converters = new ValueConverters();
    public final d5.o_2 database;
    public final d5.h_2 insertionAdapter;
    public final OmissionSuggestionDeleteAllStatement deleteAllAdapter;

    public OmissionSuggestionDaoImpl(d5.o_2 database) {
        this.database = database;
        // The anonymous subclass of d5.h_2 supplies the SQL through b and the per-row binding
        // through d.
        insertionAdapter = new d5.h_2(database, 1) {
            @Override
            public final String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so a response with id 0 is inserted
                // without an explicit id; OR ABORT makes a constraint conflict fail the statement.
                return "INSERT OR ABORT INTO `omission_suggestion_responses` (`id`,`startTime`,`duration`,`sourceEventText`,`wasAccepted`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Binds the response's fields to the insert statement's placeholders.
            @Override
            public final void d(i5.f_2 statement, Object entity) {
                DatabaseOmissionSuggestionResponse response = (DatabaseOmissionSuggestionResponse) entity;
                statement.m0(1, response.getId());
                OffsetDateTime startTime = response.getStartTime();
                Long startTimeValue = ValueConverters.fromOffsetDateTime(startTime);
                // When the converter yields null, placeholder 2 goes through R0 rather than m0;
                // the duration at placeholder 3 uses the same split.
                if (startTimeValue == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, startTimeValue);
                }
                Duration duration = response.getDuration();
                Long durationValue = ValueConverters.fromDuration(duration);
                if (durationValue == null) {
                    statement.R0(3);
                } else {
                    statement.m0(3, durationValue);
                }
                statement.D(4, response.getSourceEventText());
                // The boolean is written as an integer: true binds 1 and false binds 0.
                statement.m0(5, (long) (response.getWasAccepted() ? 1 : 0));
            }
        };
        deleteAllAdapter = new OmissionSuggestionDeleteAllStatement(database);
    }

    @Override
    public final xi.n0_2 loadCursor() {
        d5.s_2 query = d5.s_2.n(0, "SELECT * FROM omission_suggestion_responses");
        String[] tableNames = {"omission_suggestion_responses"};
        // The table name list goes to K0.k_2.c together with the callable that receives this
        // query.
        OmissionSuggestionResponsesQuery callable = new OmissionSuggestionResponsesQuery(this, query);
        return K0.k_2.c(database, false, tableNames, callable);
    }

    @Override
    public final void saveCursor(DatabaseOmissionSuggestionResponse model) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OmissionSuggestionDao");
        } else {
            span = null;
        }
        d5.o_2 database = this.database;
        // s and t run before the try, G only after the insert returns normally, and B runs in
        // finally even when the insert throws.
        database.s();
        database.t();
        try {
            insertionAdapter.h(model);
            database.G();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            database.B();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final Object deleteAll(ClearAllDataContinuation continuation) {
        DeleteAllTask task = new DeleteAllTask(this);
        return K0.k_2.d(database, task, continuation);
    }
}
