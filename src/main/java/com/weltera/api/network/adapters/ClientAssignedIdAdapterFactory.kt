package com.weltera.api.network.adapters

import sync2.ClientAssignedId

/**
 * The adapter class must have a constructor taking Moshi and Array<Type>.
 */
class ClientAssignedIdAdapterFactory : GenericAdapterFactory(
    ClientAssignedId::class.java,
    ClientAssignedIdAdapter::class.java
)
