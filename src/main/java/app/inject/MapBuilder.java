package app.inject;

import java.util.LinkedHashMap;

public final class MapBuilder<K, V> {
  // sized to hold 8 entries at the default load factor without resizing
  public final LinkedHashMap map = new LinkedHashMap<>((int) (8 / 0.75F + 1.0F));
}
