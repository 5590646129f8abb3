package com.weltera.api.extensions

/**
 * Empty holder object used as an extension receiver.
 */
object AppBuildConfig

/**
 * True in release builds, where missing references are tracked instead of thrown.
 */
fun AppBuildConfig.isBuildTypeRelease() = com.weltera.BuildConfig.BUILD_TYPE == "release"
