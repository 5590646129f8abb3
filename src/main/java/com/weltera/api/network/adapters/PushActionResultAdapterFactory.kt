/*
 * Registers PushActionResultJsonAdapter for parameterized PushActionResult types through
 * GenericAdapterFactory's reflection.
 */
package com.weltera.api.network.adapters

import com.weltera.api.network.models.sync.PushActionResult


class PushActionResultAdapterFactory : GenericAdapterFactory(
    PushActionResult::class.java,
    PushActionResultJsonAdapter::class.java
)
