package com.weltera.models.extensions

import com.weltera.models.domain.Workspace
import com.weltera.models.domain.WorkspaceFeature

/**
 * A workspace counts as pro only when its feature list includes Pro.
 */
fun Workspace.isPro(): Boolean = features.contains(WorkspaceFeature.Pro)
