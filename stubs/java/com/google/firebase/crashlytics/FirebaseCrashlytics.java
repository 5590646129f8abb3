// Stand-in for Firebase Crashlytics, which no registry here serves: only the members the app calls.
// Reports go nowhere; log lines are dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
  }

  public void log(String message) {
  }
}
