/*
 * Captures a DAO and a list of items as a one-argument function of a continuation, so a
 * transaction runner can call it later.
 */
package app.database.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpdateAllTransactionLambda implements Function1<Continuation<? super Object>, Object> {
    public final TimeEntryDao2 dao;
    public final List items;

    public UpdateAllTransactionLambda(TimeEntryDao2 dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public Object invoke(Continuation<? super Object> continuation) {
        // Calls the interface's default updateAll with the DAO passed explicitly as receiver, and
        // returns its result, which can be the coroutine suspension marker.
        return TimeEntryDao.DefaultImpls.updateAll(dao, items, continuation);
    }
}
