package com.weltera.models.domain

/**
 * The label a settings entry is logged under: the simple name of its type, e.g. "DateFormat" or
 * "Workspace".
 */
fun SettingsType.name(): String = this::class.java.simpleName
