/*
 * Binds any given raw class to its adapter class, reusing GenericAdapterFactory's reflective
 * construction.
 */
package com.weltera.api.network.adapters

class ClassPairAdapterFactory(rawClass: Class<*>, adapterClass: Class<*>) : GenericAdapterFactory(rawClass, adapterClass)
