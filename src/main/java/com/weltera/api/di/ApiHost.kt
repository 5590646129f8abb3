/*
 * Holds the single mutable base address from which every Retrofit instance is built.
 */
package com.weltera.api.di

/**
 * The address of the API the app talks to. Read by ApiModule when it builds the Retrofit
 * instances; set it before the first API call (the system property "weltera.api.url" sets it at
 * start).
 */
object ApiHost {
    /**
     * Volatile makes a write on one thread visible to the thread that later builds Retrofit.
     */
    @Volatile
    var url: String = System.getProperty("weltera.api.url") ?: "http://127.0.0.1:8080/"
}
