/*
 * Forwards a stored list to TimeEntryDao.DefaultImpls.markAsSynced as a Function1, returning that
 * call's result unchanged.
 */
package app.database.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserListInvoker implements Function1 {

    public UserListInvoker(TimeEntryDao2 timeEntryDaoImpl, List list) {
        this.userDao = timeEntryDaoImpl;
        this.users = list;
    }

    public final TimeEntryDao2 userDao;

    public final List users;

    @Override
    public final Object invoke(Object object) {
        // An argument that is not a Continuation fails here with ClassCastException.
        Continuation continuation = (Continuation) object;
        TimeEntryDao2 timeEntryDaoImpl = userDao;
        return TimeEntryDao.DefaultImpls.markAsSynced(timeEntryDaoImpl, users, continuation);
    }
}
