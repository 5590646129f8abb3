/*
 * Adapts a workspace save to a one-argument function. invoke passes the stored added and removed
 * lists, with the continuation it receives, to TeamDao.update on the stored repository.
 */
package app.database.dao;

import java.util.ArrayList;
import java.util.List;
import app.timeentry2.Workspace;

    public final class WorkspaceSaveFunction implements ah.l {
        public final TeamDao2 repository;

        public final List added;

        public final List removed;

        public WorkspaceSaveFunction(TeamDao2 repository, Workspace.LocalId localId, ArrayList added, ArrayList removed) {
            this.repository = repository;
            this.added = added;
            this.removed = removed;
        }

        @Override
        public final Object invoke(Object p1) {
            // p1 must be an Rg.d_2, or the cast throws ClassCastException; update's result is
            // returned unchanged.
            Rg.d_2 continuation = (Rg.d_2) p1;

            TeamDao2 repository = this.repository;
            repository.getClass();

            return TeamDao.update(repository, (ArrayList) added, (ArrayList) removed, continuation);
        }
    }
