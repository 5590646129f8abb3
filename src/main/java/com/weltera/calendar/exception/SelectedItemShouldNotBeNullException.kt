/*
 * Signals that an action was attempted while the selected item was null.
 */
package com.weltera.calendar.exception

class SelectedItemShouldNotBeNullException :
    IllegalStateException("Action cannot be performed on when the selected item is null")
