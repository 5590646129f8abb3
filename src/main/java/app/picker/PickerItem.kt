/*
 * value is typed Any?, so any object or null fits.
 */
package app.picker

/**
 * A row of a picker: the value it stands for, handed to the picker's callback when it is chosen.
 */
interface PickerItem {
    val value: Any?
}
