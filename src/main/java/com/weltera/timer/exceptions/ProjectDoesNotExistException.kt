/*
 * Thrown when an action refers to a project missing from state.
 */
package com.weltera.timer.exceptions

class ProjectDoesNotExistException : IllegalStateException("Action cannot be performed because the project is not on the state")
