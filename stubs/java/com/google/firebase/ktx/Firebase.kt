// Stand-in for Firebase's Kotlin entry point, which no registry here serves: only what the app
// calls.
package com.google.firebase.ktx

object Firebase
