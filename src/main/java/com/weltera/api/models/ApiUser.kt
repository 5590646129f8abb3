package com.weltera.api.models

/** Converts Sunday zero-based to java DayOfWeek Monday one-based*/
fun Int.toJavaDayOfWeek(): Int = if (this == 0) 7 else this
