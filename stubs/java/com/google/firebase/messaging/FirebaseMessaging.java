// Stand-in for Firebase Cloud Messaging, which no registry here serves: only the members the app
// calls. There is no push backend, so no token is ever issued: getToken() fails and deleteToken()
// succeeds at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
  }

  public Task<Void> deleteToken() {
    return Tasks.forResult(null);
  }
}
