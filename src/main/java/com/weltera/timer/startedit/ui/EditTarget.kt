/*
 * Marks whether the start or the end is being edited.
 */
package com.weltera.timer.startedit.ui

enum class EditTarget {
    Start, End
}
