/*
 * Gives routes that carry an argument one typed parameter property for exposing it.
 */
package com.weltera.models.navigation

interface ParameterRoute<P> {
    val parameter: P
}
