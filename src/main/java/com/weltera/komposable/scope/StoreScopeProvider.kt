package com.weltera.komposable.scope

import kotlinx.coroutines.CoroutineScope

/**
 * Provides the [CoroutineScope] used to launch store related jobs.
 */
interface StoreScopeProvider {
    /**
     * Jobs launched in this scope share its lifetime, so cancelling it stops all store work.
     */
    val storeScope: CoroutineScope
}
