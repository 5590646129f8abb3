/*
 * Registers ClientAssignedIdAdapter for parameterized ClientAssignedId types through
 * GenericAdapterFactory's reflective constructor lookup.
 */
package com.weltera.api.network.adapters

import com.weltera.api.network.models.sync.ClientAssignedId

class ClientAssignedIdAdapterFactory : GenericAdapterFactory(
    ClientAssignedId::class.java,
    ClientAssignedIdAdapter::class.java
)
