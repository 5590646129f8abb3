/*
 * Lets callers ask for a vibration as user feedback.
 */
package com.weltera.timer.startedit.ui

interface FeedbackProvider {
    fun vibrate()
}
