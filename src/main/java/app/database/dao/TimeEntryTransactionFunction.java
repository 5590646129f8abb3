/*
 * Wraps a ProjectDaoImpl and a list so that a later one-argument call with a Continuation passes
 * both to ProjectDao.markAsSynced.
 */
package app.database.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

    public final class TimeEntryTransactionFunction implements Function1 {
        public final ProjectDaoImpl projectDao;
        public final List list;

        public TimeEntryTransactionFunction(ProjectDaoImpl projectDao, List list) {
            this.projectDao = projectDao;
            this.list = list;
        }

        @Override
        public final Object invoke(Object obj) {
            Continuation continuation = (Continuation) obj;
            // The result of markAsSynced is returned as is. An argument that is not a Continuation
            // fails at the cast above.
            return ProjectDao.markAsSynced(this.projectDao, this.list, continuation);
        }
    }
