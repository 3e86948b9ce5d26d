package com.dratavo.editor.editor_signature.adapter;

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
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.DateStampContent;
import com.dratavo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows signature tools as cards in a RecyclerView, placing each tool's own view inside a card and
 * sizing text signatures to fit. Clicks go from the ViewHolder through the private mCallback,
 * which turns an adapter position into a tool and hands it to the item, edit or delete listener.
 * The tool list is held by reference, so deletions made here also change the list the caller
 * passed in. Lookups by content id let callers find or click a tool without knowing its position.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {

    private static final String TAG = "SignAdapter";

    /**
     * Starts empty, so the no-argument constructor gives an adapter with zero rows instead of a
     * null list.
     */
    private List<BaseTool> tools = new ArrayList<>();

    public SignAdapter() {
    }

    /**
     * Keeps the given list itself, as setTools does.
     */
    public SignAdapter(List<BaseTool> tools) {
        this.tools = tools;
    }

    /**
     * Leaves any edit listener that is already set in place.
     */
    public void setClickAndDeleteItemListener(OnItemClickListener itemClickListener,
                                              OnItemClickListener deleteClickListener) {
        mItemClickListener = itemClickListener;
        mDeleteClickListener = deleteClickListener;
    }
	
    public void setListeners(OnItemClickListener itemClickListener,
                             OnItemClickListener deleteClickListener,
                             OnItemClickListener editClickListener) {
        mItemClickListener = itemClickListener;
        mDeleteClickListener = deleteClickListener;
        mEditClickListener = editClickListener;
    }

    /**
     * Removes every tool whose getId equals that of t. It goes through the iterator so that
     * removing during the loop does not throw ConcurrentModificationException. No notify call is
     * made here.
     */
    public void onToolRemoved(BaseTool t) {
        Iterator<BaseTool> it = tools.iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(t.getId())) {
                it.remove();
            }
        }
    }

    /**
     * Matches on the content id, not on BaseTool.getId as onToolRemoved does; returns null when
     * nothing matches.
     */
    public BaseTool getToolById(String id) {
        for (BaseTool t : tools) {
            if (t.getProperties().getContent().id.equals(id)) {
                return t;
            }
        }
        return null;
	}
	
    /**
     * Any of these may be null; the callback checks each one before calling it.
     */
    private OnItemClickListener mItemClickListener, mEditClickListener, mDeleteClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(BaseTool t);
    }

    public void setTools(List<BaseTool> t) {
        tools = t;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public interface IMyViewHolderClicks {
            public void onDelete(View caller, int position);

            public void onSelect(CardView caller, int position);

            public void onEdit(View caller, int position);


        }

        private ProgressBar progressBar;

        private ImageButton mDeleteButton;
        private ImageButton mEditButton;
        private CardView mCardView;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
            mDeleteButton = (ImageButton) v.findViewById(R.id.delete);
            mDeleteButton.setOnClickListener(this);
            mEditButton = (ImageButton) v.findViewById(R.id.edit);
            mEditButton.setOnClickListener(this);
            mCardView = (CardView) v.findViewById(R.id.card_view);
            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks on a holder that is no longer bound to an adapter position, such as
            // one being removed.
            if(getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Clicks are also swallowed while the progress bar is VISIBLE or INVISIBLE; only GONE
            // lets them through.
            boolean allowClick = progressBar.getVisibility() == View.GONE;
            if (!allowClick) {
                return;
            }
            // The card is matched by its type, the two buttons by their view id.
            if (v instanceof CardView)
                mListener.onSelect((CardView) v, getAdapterPosition());
            else if (v.getId() == R.id.delete)
                mListener.onDelete(v, getAdapterPosition());
            else if(v.getId() == R.id.edit)
                mListener.onEdit(v, getAdapterPosition());
        }

    }

    public void setClicklItemListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setDeleteItemListener(OnItemClickListener listener) {
        mDeleteClickListener = listener;
    }

    /**
     * Unlike getToolById, this does not stop at the first hit: each tool whose content id matches
     * is passed to the item listener.
     */
    public void performClickById(String id) {
        if (mItemClickListener == null) {
            return;
        }
        for (BaseTool t : tools) {
            if (t.getProperties().getContent().id.equals(id)) {
                mItemClickListener.onItemClick(t);
            }
        }
    }

    public void setEditItemListener(OnItemClickListener listener) {
        mEditClickListener = listener;
    }

    @Override
    public SignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editor_signature_list_item, parent, false);
        // mCallback is set by an instance field initializer, so it already holds its value here
        // even though it is declared lower in the class.
        return new ViewHolder(v, mCallback);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseTool t = tools.get(position);
        View v = t.getView(holder.mCardView.getContext());
        // A View can have only one parent, and addView throws IllegalStateException when the view
        // already has one, so the tool's view is first detached from wherever it was.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        // Each bind inserts its tool view at index 0. When the card has more than one child, that
        // slot is cleared first so a recycled card does not stack tool views.
        if (holder.mCardView.getChildCount() > 1) {
            holder.mCardView.removeViewAt(0);
        }
        if (v instanceof TextView) {
            if (t instanceof SignatureTextTool) {
                autoResizeTextView((TextView) v, (SignatureTextTool) t);
            }
            ((TextView) v).setGravity(Gravity.CENTER);
        }

        // Image views are given the holder's progress bar to drive. Every other view hides the
        // bar, which also lets clicks through in onClick.
        if (v instanceof AbstractImage.LoadingImageView) {
            AbstractImage.LoadingImageView imageView = (AbstractImage.LoadingImageView) v;
            imageView.setImageScaleType(ImageView.ScaleType.CENTER);
            imageView.setProgressBar(holder.progressBar);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        // Curve signatures are sized to the fixed list-item width and height and centered in the
        // card.
        if(t instanceof SignatureCurveTool) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)holder.mCardView.getResources().getDimension(R.dimen.sign_list_item_width),
                (int)holder.mCardView.getResources().getDimension(R.dimen.sign_list_item_height));
            params.gravity = Gravity.CENTER;
            v.setLayoutParams(params);
        }
        holder.mCardView.addView(v, 0);
    }

    /**
     * Tries pixel sizes 20, 30, 40 and up, staying below 72sp converted to pixels, and measures
     * the text in the tool's font at each size. At the first size whose bounds are wider than the
     * item width or taller than its height, the previous step is used: if 50 fits and 60 does not,
     * 50 px is set, and if even 20 overflows, 10 px is set. If no step overflows, the full 72sp
     * size is set in pixels.
     */
    private void autoResizeTextView(TextView timeTextView, SignatureTextTool t) {
        final String text = timeTextView.getText().toString();
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(t.getProperties().getContent().fontFamily, Typeface.NORMAL));
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        final Resources r = timeTextView.getContext().getResources();
        final float w = r.getDimension(R.dimen.sign_list_item_width);
        final float h = r.getDimension(R.dimen.sign_list_item_height);
        final float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 72, r.getDisplayMetrics());
        for (int i = 20; i < maxTextSize; i += 10) {
            paint.setTextSize(i);
            final Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            final float finalWidth = bounds.width();
            final float finalHeight = bounds.height();
            if (finalWidth > w || finalHeight > h) {
                timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i - 10);
                return;
            }
        }
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * Bridges holder clicks to the listeners by looking up the tool at the reported position.
     */
    private ViewHolder.IMyViewHolderClicks mCallback = new ViewHolder.IMyViewHolderClicks() {

        @Override
        public void onDelete(View caller, int position) {
            // The delete listener sees the tool before it leaves the list. The removal and
            // notifyItemRemoved then happen even when no delete listener is set.
            if(mDeleteClickListener != null)
                mDeleteClickListener.onItemClick(tools.get(position));
            tools.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onSelect(CardView caller, int pos) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(tools.get(pos));
            }
        }

        @Override
        public void onEdit(View caller, int position) {
            if(mEditClickListener != null)
                mEditClickListener.onItemClick(tools.get(position));
        }

    };

    @Override
    public int getItemCount() {
        return tools.size();
    }
}
