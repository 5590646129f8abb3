// Stand-in for the skydoves balloon library, which no registry here serves: the side of the
// balloon that carries the arrow (TOP: the arrow points up from the balloon's top edge, BOTTOM:
// it points down from its bottom edge).
package com.skydoves.balloon;

public enum ArrowOrientation {
  TOP,
  BOTTOM
}
