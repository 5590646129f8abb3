/*
 * Plain Exception, not an illegal-state one, that keeps the ApiStatus that blocked sync for
 * callers to inspect.
 */
package com.weltera.common.feature.exceptions

import com.weltera.models.domain.ApiStatus

class SyncBlockedDueToDegradedServicedLevels(val apiStatus: ApiStatus) : Exception()
