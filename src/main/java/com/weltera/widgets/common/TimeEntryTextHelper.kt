/*
 * Builds a widget's "project: task" label, or just the project when the task is blank.
 */
package com.weltera.widgets.common

fun formatProjectAndTask(projectName: String, taskName: String?) =
    when {
        taskName.isNullOrBlank() -> projectName
        else                     -> "$projectName: $taskName"
    }
