/*
 * Forwards a stored DatabaseTimeEntry to TimeEntryDao.DefaultImpls.insert as a Function1, so the
 * insert can be run later with a coroutine Continuation. invoke casts its argument to Continuation
 * and returns whatever the insert call returns.
 */
package app.database.dao;

import app.model.DatabaseTimeEntry;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserEntityInvoker implements Function1 {

    public UserEntityInvoker(TimeEntryDao2 timeEntryDaoImpl, DatabaseTimeEntry databaseTimeEntry) {
        this.userDao = timeEntryDaoImpl;
        this.userEntity = databaseTimeEntry;
    }

    public final TimeEntryDao2 userDao;

    public final DatabaseTimeEntry userEntity;

    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        TimeEntryDao2 timeEntryDaoImpl = userDao;
        DatabaseTimeEntry databaseTimeEntry = userEntity;
        return TimeEntryDao.DefaultImpls.insert(timeEntryDaoImpl, databaseTimeEntry, continuation);
    }
}
