// Stand-in for the Heap analytics SDK, an outside analytics service no registry here serves: only
// the members the app calls. Nothing is recorded or sent.
package com.heapanalytics.android;

import android.content.Context;

public final class Heap {
  private Heap() {
  }

  public static void init(Context context, String appId) {
  }
}
