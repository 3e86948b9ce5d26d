/*
 * Wraps a replaceable backing map so that every change made through the wrapper calls each
 * registered observer with the wrapper itself. Reads go straight to the backing map, and the key,
 * value and entry views are read-only, so no change can skip notification through them. setMap
 * must run before any map method, because the backing map starts as null.
 */
package com.ixvizo.utils;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map over a backing map of type M whose observers are told after every change made through it.
 * When notifyOnObserve is set, an observer also gets the current map as soon as it is added.
 */
public class ObservableMap<K, V, M extends Map<K, V>> implements Map<K, V>, Iterable<Map.Entry<K, V>> {

    private final boolean notifyOnObserve;
    private final List<Observer<? super ObservableMap<K, V, M>>> observers = new ArrayList<>();
    private M map;

    public ObservableMap(boolean notifyOnObserve) {
        this.notifyOnObserve = notifyOnObserve;
    }

    public final M getMap() {
        return map;
    }

    public final void setMap(M map) {
        this.map = map;
        // Replacing the map always notifies, even when the same instance is set again.
        changed();
    }

    public final void observe(Observer<? super ObservableMap<K, V, M>> observer) {
        observers.add(observer);
        if (notifyOnObserve) {
            // Only the new observer is called here, not the others.
            observer.onChanged(this);
        }
    }

    public final void removeObserver(Observer<? super ObservableMap<K, V, M>> observer) {
        observers.remove(observer);
    }

    private void changed() {
        // Iterates over a copy, so an observer may add or remove observers while it is being
        // notified.
        for (Observer<? super ObservableMap<K, V, M>> observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return entrySet().iterator();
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
        // A new key, or a value not equal to the old one, notifies, while putting an equal value
        // again does not; putting null under a missing key still counts as new and notifies.
        if (!had || !Objects.equals(previous, value)) {
            changed();
        }
        return previous;
    }

    @Override
    public V remove(Object key) {
        // A missing key returns null without notifying; a key mapped to null also returns null but
        // notifies.
        if (!map.containsKey(key)) {
            return null;
        }
        V previous = map.remove(key);
        changed();
        return previous;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Notifies once for the whole batch, even when every value equals the one already stored.
        if (m.isEmpty()) {
            return;
        }
        map.putAll(m);
        changed();
    }

    @Override
    public void clear() {
        // Clearing an empty map does not notify.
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
    public Set<Map.Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(map).entrySet();
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any Map whose entries match the backing map's; hashCode follows the backing map
        // so that the two agree.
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
