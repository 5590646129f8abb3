/*
 * Variant of TemporaryOrExisting that carries a ServerId; LocalId is only a type parameter.
 */
package com.weltera.api.models

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

data class Existing<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(val id: ServerId) :
    TemporaryOrExisting<LocalId, ServerId>()
