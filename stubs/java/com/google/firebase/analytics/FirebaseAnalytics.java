// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves (Firebase is not served at all): only the members the app calls. Nothing is logged or sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  /** The one instance for the process, as the real SDK gives it. */
  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  /** Would log one event with its parameters; the stand-in sends nothing. */
  public void logEvent(String name, Bundle params) {
  }

  /** Would set (or, with null, clear) the user id of later events; the stand-in keeps nothing. */
  public void setUserId(String id) {
  }
}
