package app.settings.services

import app.loading.subscriptions.CountWidgetsContinuation

/**
 * Resolves instances of requested classes.
 */
interface ServiceResolver {
    /**
     * Resolves an instance of [type] for the given [scope].
     */
    fun resolve(type: Class<*>, scope: CountWidgetsContinuation): Any?
}
