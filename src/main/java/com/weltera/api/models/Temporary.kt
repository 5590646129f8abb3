/*
 * Variant of TemporaryOrExisting that carries a LocalId; ServerId is only a type parameter.
 */
package com.weltera.api.models

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

data class Temporary<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(val id: LocalId) :
    TemporaryOrExisting<LocalId, ServerId>()
