/*
 * A Parcelable history of strings, with a current value and a stack of earlier ones, so it can be
 * saved in an Android Bundle.
 */
package app.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Stack;

public class StringHistory implements Parcelable {

    private Stack<String> history = new Stack<>();

    private String current;


    public StringHistory() {

    }


    public String getCurrent() {
        return current;
    }


    public String goBack() {
        // Calling goBack on an empty stack clears current and returns null; the replaced current
        // is discarded, with no forward step kept.
        current = history.size() == 0 ? null : history.pop();
        return current;
    }


    public void push(String newCurrent) {
        if (current != null) {
            history.push(current);
        }
        current = newCurrent;
    }


    protected StringHistory(Parcel in) {
        current = in.readString();
        String[] historyArray = in.createStringArray();

        // An empty array leaves the stack empty.
        if (historyArray.length == 0)
            return;

        history.addAll(Arrays.asList(historyArray));
    }


    public static final Creator<StringHistory> CREATOR = new Creator<StringHistory>() {
        @Override
        public StringHistory createFromParcel(Parcel in) {
            return new StringHistory(in);
        }

        @Override
        public StringHistory[] newArray(int size) {
            return new StringHistory[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, current and then the stack from bottom to top, must match the Parcel
        // constructor's read order; addAll there rebuilds the stack in the same order.
        dest.writeString(current);
        String[] historyArray = new String[history.size()];
        history.toArray(historyArray);

        dest.writeStringArray(historyArray);
    }
}
