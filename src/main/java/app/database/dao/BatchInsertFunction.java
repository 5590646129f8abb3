/*
 * Wraps a FavoriteDaoImpl and a list so that a later one-argument call with a Continuation passes
 * both to FavoriteDao.DefaultImpls.markAsSynced.
 */
package app.database.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

    public final class BatchInsertFunction implements Function1 {
        public final FavoriteDaoImpl favoriteDao;
        public final List list;

        public BatchInsertFunction(FavoriteDaoImpl favoriteDao, List list) {
            this.favoriteDao = favoriteDao;
            this.list = list;
        }

        @Override
        public final Object invoke(Object obj) {
            // The single argument must be a Continuation, or this cast throws ClassCastException.
            // The result of the forwarded call is returned as is.
            Continuation continuation = (Continuation) obj;
            return FavoriteDao.DefaultImpls.markAsSynced(this.favoriteDao, this.list, continuation);
        }
    }
