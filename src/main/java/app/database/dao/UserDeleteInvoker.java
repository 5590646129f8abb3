/*
 * Forwards a stored DatabaseTimeEntry to TimeEntryDao.DefaultImpls.start as a Function1. invoke
 * casts its single argument to a Continuation, passes the DAO, the entry and the continuation, and
 * returns that call's result unchanged.
 */
package app.database.dao;

import app.model.DatabaseTimeEntry;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserDeleteInvoker implements Function1 {

    public UserDeleteInvoker(TimeEntryDao2 timeEntryDaoImpl, DatabaseTimeEntry userEntity) {
        this.userDao = timeEntryDaoImpl;
        this.userEntity = userEntity;
    }

    public final TimeEntryDao2 userDao;

    public final DatabaseTimeEntry userEntity;

    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        TimeEntryDao2 timeEntryDaoImpl = userDao;
        DatabaseTimeEntry databaseTimeEntry = userEntity;
        return TimeEntryDao.DefaultImpls.start(timeEntryDaoImpl, databaseTimeEntry, continuation);
    }
}
