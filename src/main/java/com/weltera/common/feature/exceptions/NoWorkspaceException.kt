/*
 * Illegal-state error with no message or fields, marking the lack of a workspace.
 */
package com.weltera.common.feature.exceptions

class NoWorkspaceException : IllegalStateException()
