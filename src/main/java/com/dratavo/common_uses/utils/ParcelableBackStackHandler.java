/*
 * Tracks a current Parcelable item plus a stack of earlier ones, and survives being parceled.
 * setCurrentItem pushes the old item and getPreviousItem steps back. writeToParcel and the Parcel
 * constructor save and restore both in the same order.
 */
package com.dratavo.common_uses.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Stack;

public class ParcelableBackStackHandler<T extends Parcelable> implements Parcelable {

    private T currentItem;
    private Stack<T> backStack = new Stack<>();
    private Class<T> clazz;

    protected ParcelableBackStackHandler(Parcel in) {
        // clazz is not restored from the parcel, so the handler's own class loader is used
        currentItem = in.readParcelable(getClass().getClassLoader());
        // The handler's own class loader is used for reading the items as well.
        final Parcelable[] objects = in.readParcelableArray(getClass().getClassLoader());
        if(objects.length == 0){
            return;
        }
        backStack.addAll(Arrays.asList((T[])objects));
    }

    public ParcelableBackStackHandler(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * A null current item is not pushed, so the stack never receives null from here.
     */
    public void setCurrentItem(T currentItem) {
        if(this.currentItem != null) {
            backStack.push(this.currentItem);
        }
        this.currentItem = currentItem;
    }

    public T getCurrentItem() {
        return currentItem;
    }

    /**
     * Pops into the current item and discards the old one. After setting A, B and C, the first
     * call returns B, the second returns A and clears the current item, and the third returns
     * null.
     */
    public T getPreviousItem() {
        if(backStack.size() != 0) {
            currentItem = backStack.pop();
        }
        if(backStack.size() == 0 && currentItem != null) {
            T item = currentItem;
            currentItem = null;
            return item;
        } else {
            return currentItem;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentItem, PARCELABLE_WRITE_RETURN_VALUE);
        // The array runs from bottom to top, and the constructor adds it back in that order, so
        // the top stays the top.
        final Parcelable[] array = new Parcelable[backStack.size()];
        backStack.toArray(array);
        dest.writeParcelableArray(array, PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<ParcelableBackStackHandler> CREATOR = new Creator<ParcelableBackStackHandler>() {
        @Override
        public ParcelableBackStackHandler createFromParcel(Parcel in) {
            return new ParcelableBackStackHandler(in);
        }

        @Override
        public ParcelableBackStackHandler[] newArray(int size) {
            return new ParcelableBackStackHandler[size];
        }
    };
}
