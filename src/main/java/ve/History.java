/*
 * Holds the current EditorState plus two stacks of earlier and undone states. Each edit goes
 * through record, which returns a fresh copy to change; publish then hands the current state to
 * the Listener. Undo and redo move whole states between the stacks. The preview is a separate copy
 * sent with clearPreview false, and it is dropped by record, undo, redo, clearPreview and the
 * reset and restore methods. saveState and restoreState carry the stacks and the current state
 * through a PhotoEditor.SavedState.
 */
package ve;

import com.dratavo.editor.editor_signature.view.PhotoEditor;

import java.util.ArrayList;

import editor2.EditorState;
import editor2.StrokeItem;

/**
 * Undo and redo of the photo editor's state. Every edit pushes a copy of the current state onto
 * the undo stack and clears the redo stack; a preview shows values without recording them.
 */
public class History {

    public interface Listener {
        void setEditorState(EditorState state, boolean includeAdjustments, boolean clearPreview);
    }

    private final Listener listener;
    private ArrayList<EditorState> undoStack = new ArrayList<>();
    private ArrayList<EditorState> redoStack = new ArrayList<>();
    private EditorState state = new EditorState();
    /**
     * Set only by previewAdjustments.
     */
    private EditorState preview;

    public History(Listener listener) {
        this.listener = listener;
    }

    public EditorState getState() {
        return state;
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * Pushes a copy of the state, then replaces the state with a second copy, so the caller's
     * changes never reach the pushed snapshot. Undo after one edit therefore brings back exactly
     * the state before it.
     */
    private EditorState record() {
        undoStack.add(new EditorState(state));
        redoStack.clear();
        preview = null;
        state = new EditorState(state);
        return state;
    }

    private void publish(boolean includeAdjustments) {
        // Every publish asks the listener to drop any preview, since the state being sent is the
        // recorded one.
        listener.setEditorState(state, includeAdjustments, true);
    }

    public void applyAdjustments(int brightness, float contrast, float noise) {
        EditorState next = record();
        next.strokeColor = brightness;
        next.scale = contrast;
        next.translationX = noise;
        publish(true);
    }

    public void previewAdjustments(int brightness, float contrast, float noise) {
        preview = new EditorState(state);
        preview.strokeColor = brightness;
        preview.scale = contrast;
        preview.translationX = noise;
        // Stacks are left alone and clearPreview is false, so the listener keeps showing this
        // preview until the next publish.
        listener.setEditorState(preview, true, false);
    }

    public void clearPreview() {
        preview = null;
        publish(true);
    }

    public void setStrokes(ArrayList<StrokeItem> strokes) {
        record().setStrokes(strokes);
        publish(false);
    }

    public void rotateLeft() {
        record().rotate(-90);
        publish(false);
    }

    public void rotateRight() {
        record().rotate(90);
        publish(false);
    }

    public void undo() {
        if (!canUndo()) {
            return;
        }
        preview = null;
        // The current object moves as it is. record copies it before any later change, so it stays
        // unchanged on the stack.
        redoStack.add(state);
        state = undoStack.remove(undoStack.size() - 1);
        publish(true);
    }

    public void redo() {
        if (!canRedo()) {
            return;
        }
        preview = null;
        undoStack.add(state);
        state = redoStack.remove(redoStack.size() - 1);
        publish(true);
    }

    /**
     * Brings rotation and flips back to none, keeping strokes and adjustments. The stacks are
     * cleared, since their states hold rotations the bitmap no longer has.
     */
    public void resetTransforms() {
        preview = null;
        // Works on a copy, so the object published before is not changed in place.
        state = new EditorState(state);
        if (state.getRotation() != 0) {
            state.rotate(-state.getRotation());
        }
        if (state.isFlippedHorizontally()) {
            state.setFlippedHorizontally(false);
        }
        if (state.isFlippedVertically()) {
            state.setFlippedVertically(false);
        }
        undoStack.clear();
        redoStack.clear();
        publish(true);
    }

    public void clearUndoStack() {
        // The redo stack is kept.
        undoStack.clear();
        publish(true);
    }

    public void clearHistory() {
        undoStack.clear();
        redoStack.clear();
        publish(true);
    }

    public void resetHistory() {
        preview = null;
        state = new EditorState();
        undoStack.clear();
        redoStack.clear();
        publish(true);
    }

    public void saveState(PhotoEditor.SavedState savedState) {
        // The lists are copied, but the states in them and the current state are shared objects.
        savedState.undoStack = new ArrayList<>(undoStack);
        savedState.redoStack = new ArrayList<>(redoStack);
        savedState.adjustments = state;
    }

    public void restoreState(PhotoEditor.SavedState savedState) {
        undoStack = savedState.undoStack != null ? new ArrayList<>(savedState.undoStack) : new ArrayList<>();
        redoStack = savedState.redoStack != null ? new ArrayList<>(savedState.redoStack) : new ArrayList<>();
        // Without saved adjustments, the current state is kept.
        if (savedState.adjustments != null) {
            state = savedState.adjustments;
        }
        preview = null;
        publish(true);
    }
}
