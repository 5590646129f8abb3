/*
 * Adapts a sync-failure update to a one-argument function that takes a Continuation. Tag 0
 * forwards to FavoriteDao.DefaultImpls.markAsSyncFailed and every other tag forwards to
 * TaskDao.DefaultImpls.markAsSyncFailed, each with the stored DAO, local id and error text.
 */
package app.database.dao;

import app.timeentry2.Favorite;
import app.timeentry2.LocalIdentifier;
import app.timeentry2.Task;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

    public final class QueryFunction implements Function1 {
        public final int switching_field;
        public final SyncableDao2 dao;
        /**
         * Typed as LocalIdentifier so one class serves both cases. It must be a Favorite.LocalId
         * with tag 0 and a Task.LocalId otherwise, or the cast in invoke throws
         * ClassCastException.
         */
        public final LocalIdentifier localId;
        public final String syncError;

        public QueryFunction(SyncableDao2 dao, LocalIdentifier localId, String syncError, int i) {
            this.switching_field = i;
            this.dao = dao;
            this.localId = localId;
            this.syncError = syncError;
        }

        @Override
        public final Object invoke(Object obj) {
            Continuation continuation = (Continuation) obj;
            switch (this.switching_field) {
                case 0:
                    return FavoriteDao.DefaultImpls.markAsSyncFailed((FavoriteDaoImpl) this.dao, (Favorite.LocalId) this.localId, this.syncError, continuation);
                default:
                    return TaskDao.DefaultImpls.markAsSyncFailed((TaskDaoImpl) this.dao, (Task.LocalId) this.localId, this.syncError, continuation);
            }
        }
    }
