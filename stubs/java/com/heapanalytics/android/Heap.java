// Stand-in for the Heap analytics SDK, an outside analytics service no registry here serves: only
// the members the app calls. Nothing is recorded or sent.
package com.heapanalytics.android;

import android.content.Context;

import java.util.Map;

public final class Heap {
  private Heap() {
  }

  public static void init(Context context, String appId) {
  }

  /** Would record one event with its properties; the stand-in records nothing. */
  public static void track(String event, Map<String, String> properties) {
  }

  /** Would tie later events to the given identity; the stand-in keeps nothing. */
  public static void identify(String identity) {
  }

  /** Would forget the identity set by identify; the stand-in keeps nothing. */
  public static void resetIdentity() {
  }
}
