package com.weltera.common.feature.timeentry.extensions

import app.timeentry2.EditableTimeEntry

/**
 * An editable entry stands for a group when it edits more than one time entry together.
 */
val EditableTimeEntry.isRepresentingGroup: Boolean
    get() = ids.size > 1
