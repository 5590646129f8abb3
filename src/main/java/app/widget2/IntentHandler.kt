/*
 * TypedHandler variant that carries the Android Intent it was built with.
 */
package app.widget2

import android.content.Intent

class IntentHandler(val intent: Intent) : TypedHandler
