/*
 * Marker for server ids, kept apart from local ids by type.
 */
package com.weltera.models.domain

interface AnyServerId : RawIdWrapper
