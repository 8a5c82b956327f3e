/*
 * Caches compiled regular expressions in a bounded, access-ordered map, so repeated regexes skip
 * recompilation.
 */
package util.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
  public LruCache<String, Pattern> cache;

  public PatternCache(int capacity) {
    cache = new LruCache<>(capacity);
  }

  public Pattern getPattern(String regex) {
    Pattern pattern = cache.get(regex);
    // get and put take the lock separately. Two threads that miss on the same regex may both
    // compile it, and the later put replaces the earlier, equal pattern.
    if (pattern == null) {
      pattern = Pattern.compile(regex);
      cache.put(regex, pattern);
    }
    return pattern;
  }

  public static class LruCache<K, V> {
    public LinkedHashMap<K, V> map;
    public int capacity;

    public LruCache(int capacity) {
      // The initial size of capacity*4/3+1, which is 134 for 100, lets the map reach capacity
      // without rehashing under the 0.75 load factor.
      this.capacity = capacity;
      // Access-ordered map that drops the least recently used entry once over capacity
      map = new LinkedHashMap<K, V>(capacity * 4 / 3 + 1, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
          // Called after each insertion. With capacity 100, adding the 101st distinct key evicts
          // the entry that was read or written least recently.
          return size() > LruCache.this.capacity;
        }
      };
    }

    /**
     * Synchronized because get on an access-ordered map moves the entry to the end, so even reads
     * change the map.
     */
    public synchronized V get(K key) {
      return map.get(key);
    }

    public synchronized void put(K key, V value) {
      map.put(key, value);
    }

  }

}
