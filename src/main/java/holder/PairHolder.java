/*
 * Extends Holder with a second value, also fixed at construction and read-only.
 */
package holder;

public class PairHolder<T,R> extends Holder<T>{
    private R second;
    public PairHolder(T value, R second) {
        super(value);
        this.second = second;
    }

    public R getSecond() {return second;}

}
