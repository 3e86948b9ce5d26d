/*
 * Extends PairHolder with a third value; all three values are supplied together to the
 * constructor.
 */
package holder;

public class TripleHolder<T,R,E> extends PairHolder<T,R>{
    private E third;

    public TripleHolder(T value, R second, E third) {
        super(value, second);
        this.third = third;
    }

    public E getThird() {return third;}
}
