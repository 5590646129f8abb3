/*
 * Declares how one error listener object is registered.
 */
package app.api

import values.ProjectEmptyStateContent

interface ErrorListenerRegistry {
    fun addErrorListener(listener: ProjectEmptyStateContent)
}
