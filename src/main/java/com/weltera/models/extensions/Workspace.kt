/*
 * Reports whether a workspace's feature set includes the Pro feature.
 */
package com.weltera.models.extensions

import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

fun Workspace.isPro(): Boolean = features.contains(WorkspaceFeature.Pro)
