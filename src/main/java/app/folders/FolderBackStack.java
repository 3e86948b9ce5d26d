/*
 * Tracks folder navigation as one current entry plus a stack of earlier entries, and carries that
 * state across recreation. navigateTo pushes the old current before replacing it, while pop and
 * goBack walk back until current itself is cleared. The state survives through saveState, which
 * writes the whole object as Gson JSON into a Bundle, and Companion.restore, which reads it back;
 * the Parcelable side carries no entries.
 */
package app.folders;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import app.mydocs.structure.MyDocsBackStackEntry;

import java.util.Stack;

public final class FolderBackStack implements Parcelable {
    public static final FolderBackStack.Companion companion = new FolderBackStack.Companion();
    /**
     * Entries beneath current, with the most recent on top. Gson serializes this field and
     * current; the static companion and CREATOR are not written.
     */
    private final Stack<MyDocsBackStackEntry> stack = new Stack<>();
    private MyDocsBackStackEntry current;
    public static final Parcelable.Creator<FolderBackStack> CREATOR;

    public final void navigateTo(MyDocsBackStackEntry entry) {
        // The first navigation only sets current, so nothing null is ever pushed.
        if (this.current != null) {
            this.stack.push(this.current);
        }

        this.current = entry;
    }

    public final void goBack() {
        this.pop();
    }

    public final void clear() {
        this.stack.clear();
        this.current = null;
    }

    public final MyDocsBackStackEntry getCurrent() {
        return this.current;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only while an entry sits beneath current; a lone current still reports no back.
     */
    public final boolean hasBack() {
        return this.stack.size() != 0;
    }

    /**
     * Example: navigateTo(A) then navigateTo(B) gives stack [A] and current B. pop makes A current
     * and returns A. The next pop finds the stack empty, clears current and returns A again. A
     * third pop returns null.
     */
    public final MyDocsBackStackEntry pop() {
        if (this.stack.size() == 0 && this.current != null) {
            MyDocsBackStackEntry previous = this.current;
            this.current = null;
            return previous;
        } else {
            // This branch returns the entry that is now current, whereas the branch above returns
            // the entry it just cleared.
            return this.stack.size() != 0 ? this.current = this.stack.pop() : null;
        }
    }

    public final boolean isEmpty() {
        return !this.hasBack() && this.current == null;
    }

    public final void saveState(Bundle outState) {
        String json = (new Gson()).toJson(this);
        outState.putString("FOLDER_BACK_STACK_JSON_KEY", json);
    }

    // Only a marker goes into the parcel; the real state travels as JSON in the Bundle.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }

    static {
        CREATOR = new Parcelable.Creator<FolderBackStack>() {
            @Override
            public final FolderBackStack createFromParcel(Parcel parcel) {
                parcel.readInt();
                return new FolderBackStack();
            }

            @Override
            public final FolderBackStack[] newArray(int size) {
                return new FolderBackStack[size];
            }
        };
    }

    public static final class Companion {
        public final FolderBackStack restore(Bundle savedInstanceState) {
            // A null bundle and a missing key both fall through to a new empty stack.
            String json = savedInstanceState != null ? savedInstanceState.getString("FOLDER_BACK_STACK_JSON_KEY") : null;
            if (json != null) {
                return (new Gson()).fromJson(json, FolderBackStack.class);
            }

            return new FolderBackStack();
        }

        private Companion() {
        }
    }
}
