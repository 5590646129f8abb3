/*
 * Wraps the DAO's default markAsSyncFailed as a one-argument function taking only a coroutine
 * Continuation, with the time entry id, key string and DAO fixed at construction.
 */
package app.database.dao;

import app.timeentry2.TimeEntry;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SuspendActionFunction implements Function1 {
    public final TimeEntryDao2 repository;
    public final TimeEntry.LocalId target;
    public final String key;

    public SuspendActionFunction(TimeEntry.LocalId localId, String str, TimeEntryDao2 timeEntryDao2) {
        this.repository = timeEntryDao2;
        this.target = localId;
        this.key = str;
    }

    /**
     * The argument must be a Continuation or the cast throws ClassCastException; whatever
     * markAsSyncFailed returns is passed back unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        TimeEntryDao2 timeEntryDao2 = this.repository;
        return TimeEntryDao.DefaultImpls.markAsSyncFailed(timeEntryDao2, this.target, this.key, continuation);
    }
}
