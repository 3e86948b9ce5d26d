/*
 * Lists the tools placed on a canvas as cards, moving each tool's own view into a card when it is
 * bound and fitting it to a fixed preview area. Clicks on a card, its delete button or its edit
 * button go from the view holder through one shared action listener. That listener hands the tool
 * at the clicked position to the select, remove or edit callback. The adapter and the caller share
 * the list passed to setTools, and a delete removes from that list directly.
 */
package tools;

import app.resourceids.LayoutIds;
import app.resourceids.MoreResourceIds;
import app.resourceids.ToolLabelRes;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.widget.widget.newtool.AbstractImage;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.DateStampContent;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolCanvasAdapter extends RecyclerView.Adapter<ToolCanvasAdapter.CanvasToolViewHolder> {

    private List<BaseTool> tools = new ArrayList<>();

    private ToolCallback selectCallback, removeCallback, editCallback;

    // Grows the text size in steps of 10 until the text no longer fits the preview area
    private void fitTextSize(TextView textView, SignatureTextTool tool) {
        String text = textView.getText().toString();

        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(
                tool.getProperties().getContent().fontFamily,
                Typeface.NORMAL));
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Resources resources = textView.getContext().getResources();

        float desiredWidth = resources.getDimension(MoreResourceIds.secondResourceId);
        float desiredHeight = resources.getDimension(MoreResourceIds.firstResourceId);

        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 72,
                resources.getDisplayMetrics());
        int textSize;
        // Sizes are in pixels, starting at 20. The upper limit is 72 sp in pixels, for example 144
        // at density 2, so the loop tries 20, 30 and so on up to 140.
        for (textSize = 20; textSize < maxSize; textSize += 10) {
            paint.setTextSize(textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            float measuredWidth = bounds.width();
            float measuredHeight = bounds.height();
            if (measuredWidth > desiredWidth || measuredHeight > desiredHeight) {
                // Steps back to the last size that fit. If even 20 px overflows, the result is 10
                // px.
                textSize -= 10;
                break;
            }
        }

        // The loop ends at or past the limit only when no tried size overflowed, for example 150 ≥
        // 144. The limit itself is then used, even though it was never measured.
        if (textSize >= maxSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public void onBindViewHolder(CanvasToolViewHolder holder, int position) {
        BaseTool baseTool = this.tools.get(position);
        // The tool supplies its own view, which may still be attached to a card from an earlier
        // bind and must be detached first.
        View toolView = baseTool.getView(holder.cardView.getContext());

        if (toolView.getParent() != null) {
            ((ViewGroup) (toolView.getParent())).removeView(toolView);
        }

        // Tool views are only ever added at index 0. A card with more than one child is therefore
        // taken to hold an earlier tool view in that slot, which is removed.
        if (holder.cardView.getChildCount() > 1) {
            holder.cardView.removeViewAt(0);
        }

        if (toolView instanceof TextView) {

            if (baseTool instanceof SignatureTextTool) {
                fitTextSize((TextView) toolView, (SignatureTextTool) baseTool);
            }
            ((TextView) toolView).setGravity(Gravity.CENTER);
        }

        if (toolView instanceof AbstractImage.LoadingImageView) {
            AbstractImage.LoadingImageView imageView = (AbstractImage.LoadingImageView) toolView;
            imageView.setImageScaleType(ImageView.ScaleType.CENTER);
            // The holder's progress bar goes to the loading image. A visible progress bar makes
            // the holder ignore clicks, so it is hidden for every other view type.
            imageView.setProgressBar(holder.progressBar);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        if (baseTool instanceof SignatureCurveTool) {
            // Curve tools get the same width and height dimensions that fitTextSize treats as the
            // text area, centered in the card.
            FrameLayout.LayoutParams paramsToSet = new FrameLayout.LayoutParams(
                    (int) holder.cardView.getResources().getDimension(MoreResourceIds.secondResourceId),
                    (int) holder.cardView.getResources().getDimension(MoreResourceIds.firstResourceId));
            paramsToSet.gravity = Gravity.CENTER;
            toolView.setLayoutParams(paramsToSet);
        }

        holder.cardView.addView(toolView, 0);
    }

    @Override
    public CanvasToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.TOOL_CANVAS_ITEM, parent, false);
        // The shared action listener is a field initialized at construction, so it exists before
        // any holder is created.
        return new CanvasToolViewHolder(view, actionListener);
    }

    /**
     * Removes every entry whose id equals the given tool's id, duplicates included. No adapter
     * notification is issued here.
     */
    public void removeTool(BaseTool tool) {
        Iterator<BaseTool> iterator = this.tools.iterator();
        while (iterator.hasNext()) {
            BaseTool curTool = iterator.next();
            if (curTool.getId().equals(tool.getId())) {
                iterator.remove();
            }
        }
    }

    public void setCallbacks(ToolCallback onSelect, ToolCallback onDelete, ToolCallback onEdit) {
        this.selectCallback = onSelect;
        this.removeCallback = onDelete;
        this.editCallback = onEdit;
    }

    public void setTools(List<BaseTool> tools) {
        // Keeps the caller's list reference itself, so removals made by the delete action are
        // visible to the caller's list too.
        this.tools = tools;
        notifyDataSetChanged();
    }

    private CanvasToolViewHolder.ToolActionListener actionListener = new CanvasToolViewHolder.ToolActionListener() {
        @Override
        public void onDelete(View view, int position) {
            if (removeCallback != null) {
                // The callback receives the tool before it leaves the list, so it can still read
                // it.
                removeCallback.onToolEvent(tools.get(position));
            }

            tools.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onEdit(View view, int position) {
            if (editCallback != null) {
                editCallback.onToolEvent(tools.get(position));
            }
        }

        @Override
        public void onCardClick(CardView view, int position) {
            if (selectCallback != null) {
                selectCallback.onToolEvent(tools.get(position));
            }
        }
    };

    public interface ToolCallback {
        void onToolEvent(BaseTool toolView);
    }

    /**
     * Routes clicks on the card, the delete button and the edit button to the adapter's listener.
     * Each click carries the holder's current adapter position.
     */
    public static class CanvasToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressBar progressBar;
        private ImageButton deleteButton;
        private CardView cardView;
        private ImageButton editButton;
        public ToolActionListener actionListener;

        public CanvasToolViewHolder(View v, ToolActionListener actionListener) {
            super(v);
            this.actionListener = actionListener;
            this.progressBar = v.findViewById(ToolLabelRes.PROGRESS_BAR);
            this.deleteButton = v.findViewById(ToolLabelRes.DELETE_BUTTON);
            this.deleteButton.setOnClickListener(this);
            this.editButton = v.findViewById(ToolLabelRes.EDIT_BUTTON);
            this.editButton.setOnClickListener(this);
            this.cardView = v.findViewById(ToolLabelRes.CARD_VIEW);
            this.cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops clicks that arrive while the item is being removed or rebound and has no valid
            // position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Ignore clicks while the tool preview is still loading
            if (progressBar.getVisibility() != View.GONE) {
                return;
            }

            // The card is recognized by type, and the two buttons by their view ids.
            if (v instanceof CardView) {
                actionListener.onCardClick((CardView) v, getAdapterPosition());
            } else if (v.getId() == ToolLabelRes.DELETE_BUTTON) {
                actionListener.onDelete(v, getAdapterPosition());
            } else if (v.getId() == ToolLabelRes.EDIT_BUTTON) {
                actionListener.onEdit(v, getAdapterPosition());
            }
        }

        public interface ToolActionListener {
            void onDelete(View v, int position);

            void onEdit(View v, int position);

            void onCardClick(CardView view, int position);
        }
    }

}
