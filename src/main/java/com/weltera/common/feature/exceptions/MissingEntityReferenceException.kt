/*
 * Illegal-state error that carries the ServerIdentifier it concerns in reference, so handlers can
 * read it.
 */
package com.weltera.common.feature.exceptions

import app.timeentry2.ServerIdentifier

class MissingEntityReferenceException(val reference: ServerIdentifier) : IllegalStateException()
