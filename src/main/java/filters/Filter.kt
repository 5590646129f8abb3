/*
 * Boolean extension checks, each true only when the receiver's permissions, flags or features
 * collection contains one specific value.
 */
package filters

import app.timeentry2.Project
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

fun TimeEntry.isInstantModifiable(): Boolean = TimeEntry.Permission.Remove in permissions

fun Project.hasTemplates(): Boolean = Project.Flag.Custom in flags

fun Workspace.hasTags(): Boolean = WorkspaceFeature.Pro in features

fun Workspace.hasProjectLabels(): Boolean = Workspace.Permission.CreateProjects in permissions
