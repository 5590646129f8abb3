/*
 * Thrown when an action refers to a tag missing from state.
 */
package com.weltera.timer.exceptions

class TagDoesNotExistException : IllegalStateException("Action cannot be performed because the tag is not on the state")
