/*
 * Adapts ClientDao's default saveAll to a one-argument function. The argument is cast to the
 * coroutine Continuation and passed on with the captured dao and item list, and saveAll's result
 * is returned unchanged.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TransactionBody implements Function1 {
    public final List items;
    public final ClientDaoImpl dao;

    public TransactionBody(ClientDaoImpl dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ClientDaoImpl dao = this.dao;
        return ClientDao.DefaultImpls.saveAll(dao, (ArrayList) this.items, continuation);
    }
}
