/*
 * A Serializable history that keeps the current element apart from a stack of earlier ones; push
 * moves the current element onto the stack, and goBack brings earlier ones back.
 */
package app.ui2;

import java.io.Serializable;
import java.util.Stack;

public class HistoryStack<T extends Serializable> implements Serializable {

    private Stack<T> history = new Stack<>();

    private T current;


    public HistoryStack() {

    }


    public void clear() {
        history.clear();
        current = null;
    }


    public T getCurrent() {
        return current;
    }


    public T peekPrevious() {
        try {
            return history.peek();
        } catch (Exception e) {
            return null;
        }
    }


    public boolean hasPrevious() {
        return history.size() != 0;
    }


    public boolean isEmpty() {
        return !hasPrevious() && current == null;
    }


    /**
     * With no earlier elements, a non-null current is returned once and cleared, leaving the
     * history empty. Otherwise the top of the stack becomes current and is returned.
     */
    public T goBack() {
        if (history.size() == 0 && current != null) {
            T element = current;
            current = null;
            return element;
        }

        if (history.size() != 0) {
            current = history.pop();
            return current;
        }

        return null;
    }


    public void push(T newCurrent) {
        if (current != null) {
            history.push(current);
        }
        current = newCurrent;
    }

    public int size() {
        int sz = history.size();
        // The current element counts as one entry only when it is non-null.
        if (current != null)
            sz++;

        return sz;
    }
}
