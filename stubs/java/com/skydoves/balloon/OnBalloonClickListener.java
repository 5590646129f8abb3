// Stand-in for the skydoves balloon library, which no registry here serves: called when the
// balloon's content is clicked.
package com.skydoves.balloon;

import android.view.View;

public interface OnBalloonClickListener {
  void onBalloonClick(View view);
}
