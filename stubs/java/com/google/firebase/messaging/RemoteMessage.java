// Stand-in for Firebase Cloud Messaging's message, which no registry here serves: only the members
// the app calls. It carries the data and the priorities it was made with.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {
  public static final int PRIORITY_UNKNOWN = 0;
  public static final int PRIORITY_HIGH = 1;
  public static final int PRIORITY_NORMAL = 2;

  private final Map<String, String> data;
  private final int priority;
  private final int originalPriority;

  public RemoteMessage(Map<String, String> data, int priority, int originalPriority) {
    this.data = Collections.unmodifiableMap(data);
    this.priority = priority;
    this.originalPriority = originalPriority;
  }

  public Map<String, String> getData() {
    return data;
  }

  public int getPriority() {
    return priority;
  }

  public int getOriginalPriority() {
    return originalPriority;
  }
}
