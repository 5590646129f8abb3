/*
 * Adapts a DAO block into a one-argument function that takes a coroutine continuation and runs the
 * block through SyncableDao2.Helper.runInTransaction. kind picks the expected owner type: 0
 * expects SyncableDaoImpl, and every other value expects TimeEntryDaoImpl.
 */
package app.database.dao;

import Ng.Unit;
import Rg.Continuation;
import Sg.CoroutineSingletons;
import ah.Function1;

public final class DaoCallContinuation implements Function1 {
    // Selects which DAO implementation owns the call
    public final int kind;

    public final SyncableDao2 owner;

    public final Function1 block;

    public DaoCallContinuation(SyncableDao2 owner, DaoBlock block, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Object invoke(Object continuation) {
        int kind = this.kind;
        Continuation cont = (Continuation) continuation;
        switch (kind) {
            case 0: {
                ((SyncableDaoImpl) owner).getClass();
                Object result = SyncableDao2.Helper.runInTransaction(
                        (DaoBlock) block,
                        cont
                );
                // When the helper returns the suspension marker, it is passed through so the
                // caller suspends too. Any other result is dropped and Unit is returned.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            default: {
                ((TimeEntryDaoImpl) owner).getClass();
                Object result = SyncableDao2.Helper.runInTransaction(
                        block,
                        cont
                );
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
        }
    }
}
