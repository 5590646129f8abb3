/*
 * Wraps a DAO, a payload and a selector into a one-argument function, so that a default-interface
 * update can run later with the caller's continuation. The selector picks which of two DAO updates
 * to run. The argument passed to invoke is always that continuation.
 */
package app.database.dao;

import app.model.DatabaseExternalCalendarEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DaoBatchInvoker implements Function1<Object, Object> {
    public final int kind;
    public final Object dao;
    public final Object value;

    public DaoBatchInvoker(Object obj, int i, Object obj2) {
        this.kind = i;
        this.dao = obj;
        this.value = obj2;
    }

    // Delegates to the DAO interface's default implementation with the given continuation.
    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            return ExternalCalendarIntegrationDao.DefaultImpls.updateExternalCalendarEvent((ExternalCalendarIntegrationDaoImpl) this.dao, (DatabaseExternalCalendarEvent) this.value, (Continuation) obj);

            // Every kind other than 0 lands here, so the dao must be a TagDaoImpl and the value
            // must be a List, or the casts fail.
            default:
            return TagDao.DefaultImpls.updateTags((TagDaoImpl) this.dao, (List) this.value, (Continuation<? super Unit>) (Object) obj);

        }
    }
}
