/*
 * Adapts a client-sync-failure call into ah.l: invoke forwards the stored client id and message to
 * ClientDao.ClientDaoDefaultImpls.markAsSyncFailed on the stored ClientDaoImpl.
 */
package app.database.dao;

import app.timeentry2.Client;

public final class ItemTransactionFunction implements ah.l {

    public final Client.ClientLocalId clientLocalId;

    public final String message;

    public final ClientDaoImpl clientDao;

    public ItemTransactionFunction(Client.ClientLocalId clientLocalId, String str, ClientDaoImpl clientDao) {
        this.clientDao = clientDao;
        this.clientLocalId = clientLocalId;
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be an Rg.d_2, otherwise this cast throws ClassCastException;
        // the callee's result is returned unchanged.
        Rg.d_2 continuation = (Rg.d_2) obj;
        return ClientDao.ClientDaoDefaultImpls.markAsSyncFailed(this.clientDao, this.clientLocalId, this.message, continuation);
    }
}
