/*
 * RuntimeException subclass that adds nothing beyond its constructor message.
 */
package com.weltera.ui

class RelationshipValidationFailed(message: String) : RuntimeException(message)
