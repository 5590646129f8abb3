// Stand-in for the skydoves balloon library, which no registry here serves: called once each time
// a showing balloon is dismissed, whatever dismissed it.
package com.skydoves.balloon;

public interface OnBalloonDismissListener {
  void onBalloonDismiss();
}
