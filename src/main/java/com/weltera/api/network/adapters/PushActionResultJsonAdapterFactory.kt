/*
 * Pairs PushActionResult with PushActionResultJsonAdapter through GenericAdapterFactory.
 */
package com.weltera.api.network.adapters

import com.weltera.api.network.models.sync.PushActionResult

internal class PushActionResultJsonAdapterFactory :
    GenericAdapterFactory(PushActionResult::class.java, PushActionResultJsonAdapter::class.java)
