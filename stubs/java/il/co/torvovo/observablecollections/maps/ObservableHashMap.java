// Stand-in for il.co.torvovo.observablecollections.maps.ObservableHashMap (observable collections library, not served).
package il.co.torvovo.observablecollections.maps;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A HashMap that is also a LiveData of itself: observers get the map when they start observing and
 * again after every change made through put, putAll, remove or clear. The key, value and entry
 * views are read-only.
 */
public class ObservableHashMap<K, V> extends LiveData<HashMap<K, V>> implements Map<K, V> {

    private final HashMap<K, V> map;

    public ObservableHashMap() {
        this(new HashMap<>());
    }

    private ObservableHashMap(HashMap<K, V> map) {
        super(map);
        this.map = map;
    }

    private void changed() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(map);
        } else {
            postValue(map);
        }
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public V put(K key, V value) {
        boolean had = map.containsKey(key);
        V previous = map.put(key, value);
        if (!had || !Objects.equals(previous, value)) {
            changed();
        }
        return previous;
    }

    @Override
    public V remove(Object key) {
        if (!map.containsKey(key)) {
            return null;
        }
        V previous = map.remove(key);
        changed();
        return previous;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        if (m.isEmpty()) {
            return;
        }
        map.putAll(m);
        changed();
    }

    @Override
    public void clear() {
        if (map.isEmpty()) {
            return;
        }
        map.clear();
        changed();
    }

    @Override
    public Set<K> keySet() {
        return Collections.unmodifiableSet(map.keySet());
    }

    @Override
    public Collection<V> values() {
        return Collections.unmodifiableCollection(map.values());
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Map && map.equals(o));
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
