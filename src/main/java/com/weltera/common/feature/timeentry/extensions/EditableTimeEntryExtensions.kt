/*
 * Every check here reads only how many ids the entry holds: none, one, or more.
 */
package com.weltera.common.feature.timeentry.extensions

import app.timeentry2.EditableTimeEntry

/**
 * An editable entry stands for a group when it edits more than one time entry together.
 */
val EditableTimeEntry.isRepresentingGroup: Boolean
    get() = ids.size > 1

/**
 * The JvmName keeps this function apart from the property's getter, which also has the JVM name
 * isRepresentingGroup.
 */
@JvmName("isRepresentingGroupFunction")
fun EditableTimeEntry.isRepresentingGroup(): Boolean = isRepresentingGroup

fun EditableTimeEntry.representingGroupSize(): Int = ids.size

/** An entry with no local id yet was never saved. */
fun EditableTimeEntry.wasNotYetPersisted(): Boolean = ids.isEmpty()

fun EditableTimeEntry.wasPersisted(): Boolean = !wasNotYetPersisted()
