/*
 * Sealed base that Temporary and Existing extend, each holding one identifier type.
 */
package com.weltera.api.models

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier

sealed class TemporaryOrExisting<LocalId : LocalIdentifier, ServerId : ServerIdentifier>
