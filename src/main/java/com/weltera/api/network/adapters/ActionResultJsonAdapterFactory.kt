/*
 * Pairs ActionResult with ActionResultJsonAdapter through GenericAdapterFactory.
 */
package com.weltera.api.network.adapters

import com.weltera.api.network.models.sync.ActionResult

internal class ActionResultJsonAdapterFactory :
    GenericAdapterFactory(ActionResult::class.java, ActionResultJsonAdapter::class.java)
