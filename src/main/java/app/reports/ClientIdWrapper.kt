/*
 * Converts a raw Long into a project server id.
 */
package app.reports

import app.timeentry2.Project.ServerId as ProjectId2

object ClientIdWrapper : (Long) -> ProjectId2 {
    override fun invoke(p1: Long): ProjectId2 {
        return ProjectId2(p1)
    }
}
