/*
 * Captures a DAO and a time as a one-argument function of a continuation, so a transaction runner
 * can call it later.
 */
package app.database.dao;

import java.time.OffsetDateTime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpdateFromTransactionLambda implements Function1<Continuation<? super Object>, Object> {
    public final TimeEntryDao2 dao;
    public final OffsetDateTime time;

    public UpdateFromTransactionLambda(TimeEntryDao2 dao, OffsetDateTime time) {
        this.dao = dao;
        this.time = time;
    }

    @Override
    public Object invoke(Continuation<? super Object> continuation) {
        // Calls the interface's default updateFrom with the DAO passed explicitly as receiver, and
        // returns its result, which can be the coroutine suspension marker.
        return TimeEntryDao.DefaultImpls.updateFrom(dao, time, continuation);
    }
}
