/*
 * Parcelable snapshot of the editor: strokes, stroke color, scale, horizontal translation,
 * rotation in degrees and two flip flags. Constructors build a default state, a copy, or a state
 * read back from a Parcel. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must change together. The copy constructor and setStrokes fill the list
 * with new StrokeItem objects, but each copy still points at the same SmoothPath.
 */
package editor2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditorState implements Parcelable {

    private ArrayList<StrokeItem> strokes;
    public int strokeColor;

    public float scale;
    public float translationX;

    private int rotation;
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public EditorState() {

        this.strokes = new ArrayList<>();
        this.strokeColor = 0;

        // Neutral transform: scale 1, no translation and no rotation; both flip flags default to
        // false.
        this.scale = 1.0F;
        this.translationX = 0.0F;

        this.rotation = 0;
    }

    protected EditorState(Parcel in) {
        strokes = new ArrayList<>();
        // Items are rebuilt through StrokeItem's CREATOR using its class loader.
        in.readList(strokes, StrokeItem.class.getClassLoader());

        strokeColor = in.readInt();

        scale = in.readFloat();
        translationX = in.readFloat();

        this.rotation = in.readInt();
        this.flippedHorizontally = in.readByte() != 0;
        this.flippedVertically = in.readByte() != 0;
    }

    public EditorState(EditorState editorState) {
        // Copies through setStrokes, so editing this state's list does not change the source's
        // list.
        setStrokes(editorState.strokes);
        strokeColor = editorState.strokeColor;

        scale = editorState.scale;
        translationX = editorState.translationX;

        rotation = editorState.rotation;

        this.flippedHorizontally = editorState.flippedHorizontally;
        this.flippedVertically = editorState.flippedVertically;
    }

    public ArrayList<StrokeItem> getStrokes() {
        // Returns the live list, so changes made through it alter this state.
        return strokes;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
        for (StrokeItem stroke : strokes) {
            stroke.alpha = -stroke.alpha;
        }
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
        for (StrokeItem stroke : strokes) {
            stroke.strokeWidth = -stroke.strokeWidth;
        }
    }

    public void setStrokes(ArrayList<StrokeItem> strokes) {
        this.strokes = new ArrayList<>();
        for (StrokeItem stroke : strokes) {
            StrokeItem strokeItem = new StrokeItem(stroke.path, stroke.color, stroke.alpha, stroke.strokeWidth);
            this.strokes.add(strokeItem);
        }
    }

    public void rotate(int degree) {
        int resultDegree = rotation + degree;

        rotation = resultDegree;
        // Only an exact sum of 360 or -360 wraps to 0: 270 plus 90 gives 0, while 270 plus 180
        // leaves 450.
        if (resultDegree == 360 || resultDegree == -360)
            rotation = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: strokes, color, scale, translation,
        // rotation, horizontal flip, then vertical flip.
        dest.writeList(strokes);
        dest.writeInt(strokeColor);
        dest.writeFloat(scale);
        dest.writeFloat(translationX);
        dest.writeInt(rotation);
        // Booleans are written as the bytes 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (flippedHorizontally ? 1 : 0));
        dest.writeByte((byte) (flippedVertically ? 1 : 0));
    }

    public static final Creator<EditorState> CREATOR = new Creator<EditorState>() {
        @Override
        public EditorState createFromParcel(Parcel in) {
            return new EditorState(in);
        }

        @Override
        public EditorState[] newArray(int size) {
            return new EditorState[size];
        }
    };
}
