/*
 * Wraps one call to GoalDao.GoalDaoImpls.insert for a stored DatabaseGoal as a Function1. invoke
 * casts its argument to a Continuation, passes the DAO, goal and continuation along, and returns
 * that call's result.
 */
package app.database.dao;

import app.model.DatabaseGoal;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class GoalUpsertInvoker implements Function1 {

    public GoalUpsertInvoker(GoalDaoImpl goalDaoImpl, DatabaseGoal databaseGoal) {
        this.goalDao = goalDaoImpl;
        this.goalEntity = databaseGoal;
    }

    public final GoalDaoImpl goalDao;

    public final DatabaseGoal goalEntity;

    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        GoalDaoImpl goalDaoImpl = goalDao;
        return GoalDao.GoalDaoImpls.insert(goalDaoImpl, goalEntity, continuation);
    }
}
