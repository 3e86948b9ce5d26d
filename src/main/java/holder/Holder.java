/*
 * Holds one value set at construction, with a getter and no setter.
 */
package holder;

public class Holder<T> {

    private T value;

    public Holder(T value) {
        this.value = value;
    }

    public T getValue() {return value;}
}
