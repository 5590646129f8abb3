/*
 * Wraps one call to GoalDao.GoalDaoImpls.markAsSyncFailed as a Function1. invoke casts its
 * argument to the coroutine Continuation and returns whatever that call returns.
 */
package app.database.dao;

import app.timeentry2.Goal;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class GoalStatusInvoker implements Function1 {

    /**
     * The name field stores the errorMessage argument.
     */
    public GoalStatusInvoker(Goal.LocalId goalId, String errorMessage, GoalDaoImpl goalDaoImpl) {
        this.goalDao = goalDaoImpl;
        this.goal = goalId;
        this.name = errorMessage;
    }

    public final GoalDaoImpl goalDao;

    public final Goal.LocalId goal;

    public final String name;

    @Override
    public final Object invoke(Object object) {
        Continuation continuation = (Continuation) object;
        GoalDaoImpl goalDaoImpl = goalDao;
        return GoalDao.GoalDaoImpls.markAsSyncFailed(goalDaoImpl, goal, name, continuation);
    }
}
