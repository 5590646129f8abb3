// Stand-in for the Heap analytics SDK, an outside analytics service no registry here serves: the
// flag the app sets before starting it.
package com.heapanalytics.android.internal;

public final class HeapImpl {
  public static boolean skipInstrumentorChecks;

  private HeapImpl() {
  }
}
