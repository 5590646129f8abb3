// Stand-in for Firebase Cloud Messaging's Kotlin extensions, which no registry here serves: only
// what the app calls.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
