// Stand-in for the host client's SimpleCache: entries that expire after a fixed time.
package de.prinonor.powerfolder.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SimpleCache<K, V> {

    private final long validMS;
    private final Map<K, V> values = new ConcurrentHashMap<>();
    private final Map<K, Long> times = new ConcurrentHashMap<>();

    public SimpleCache(long validTime, TimeUnit unit) {
        validMS = unit.toMillis(validTime);
    }

    public V getValidEntry(K key) {
        Long time = times.get(key);
        if (time == null || System.currentTimeMillis() - time > validMS) {
            return null;
        }
        return values.get(key);
    }

    public void put(K key, V value) {
        values.put(key, value);
        times.put(key, System.currentTimeMillis());
    }
}
