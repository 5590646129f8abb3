package com.weltera.api.extensions

/**
 * Empty holder object used as an extension receiver.
 */
object AppBuildConfig
