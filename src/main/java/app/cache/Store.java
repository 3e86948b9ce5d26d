/*
 * Generic key-value contract: put stores an item of type T under a key of type R, and get returns
 * it.
 */
package app.cache;

public interface Store<T,R> {

    void put(R key, T item);

    T get(R key);

}
