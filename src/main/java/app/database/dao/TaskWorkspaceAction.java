/*
 * Wraps a workspace id and a name as a one-argument function. invoke casts its argument to a
 * Continuation and passes all three to
 * WorkspaceDao.DefaultImpls.defaultMarkAsSyncFailedTransactional on the stored WorkspaceDaoImpl,
 * returning its result unchanged.
 */
package app.database.dao;

import domain.Workspace;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TaskWorkspaceAction implements Function1 {
    public final WorkspaceDaoImpl this$0;
    public final Workspace.LocalId $workspaceId;
    public final String $name;

    public TaskWorkspaceAction(final WorkspaceDaoImpl this$0, final Workspace.LocalId $workspaceId, final String $name) {
        this.this$0 = this$0;
        this.$workspaceId = $workspaceId;
        this.$name = $name;
    }

    @Override
    public final Object invoke(final Object o) {
        // Any argument that is not a Continuation fails here with ClassCastException.
        final Continuation continuation = (Continuation) o;
        return WorkspaceDao.DefaultImpls.defaultMarkAsSyncFailedTransactional(this.this$0, this.$workspaceId, this.$name, continuation);
    }
}
