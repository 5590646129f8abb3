/*
 * Marker for local ids; it adds only a type over RawIdWrapper.
 */
package com.weltera.models.domain

interface AnyLocalId : RawIdWrapper
