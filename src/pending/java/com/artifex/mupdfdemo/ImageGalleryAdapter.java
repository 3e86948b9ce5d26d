/*
 * Shows saved signature entries as cards in a RecyclerView, where each card holds the view
 * produced by a Tool. The constructor builds curve, text or image tools from Message objects,
 * using the type of each message's first operation and parsing that operation's properties with
 * Gson. Every ViewHolder sends clicks on its card or its delete button to one shared callback. On
 * select, the callback reports the tool to the item listener. On delete, it shrinks the array,
 * notifies the RecyclerView and then reports the removed tool to the delete listener. Both
 * listeners are optional and are skipped when null.
 */
package com.artifex.mupdfdemo;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavo.R;
import com.dratavo.protocol.Message;
import com.dratavo.widget.newtool.ImageTool;
import com.dratavo.widget.newtool.ImageToolProperties;
import com.dratavo.widget.newtool.SignatureCurveTool;
import com.dratavo.widget.newtool.SignatureCurveToolProperties;
import com.dratavo.widget.newtool.SignatureTextTool;
import com.dratavo.widget.newtool.SignatureTextToolProperties;
import com.dratavo.widget.newtool.Tool;

import java.util.Arrays;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    private static final String TAG = "ImageGalleryAdapter";

    private OnItemClickListener mItemClickListener;
    private OnItemClickListener mDeleteClickListener;
    private Tool[] mSign;
    /**
     * One callback instance is shared by every holder, and onCreateViewHolder passes it in. All of
     * them therefore read and replace the same mSign array.
     */
    private ViewHolder.IMyViewHolderClicks mCallback = new ViewHolder
            .IMyViewHolderClicks() {

        public void onDelete(View caller, int position) {
            Tool[] origTools = mSign;
            // The new array is one shorter than the old one. For example, with length 5 and
            // position 2, the first copy takes old indexes 0 to 1, and the second copies old 3 to
            // 4 into new 2 to 3, because mSign.length - position is 4 - 2 = 2.
            mSign = new Tool[mSign.length - 1];
            System.arraycopy(origTools, 0, mSign, 0, position);
            System.arraycopy(origTools, position + 1, mSign, position, mSign.length - position);
            // mSign is replaced before the RecyclerView is notified, so getItemCount already
            // reports the smaller size when the RecyclerView asks for it.
            notifyItemRemoved(position);
            // The removed tool is read from the old array, because it is no longer in mSign.
            if (mDeleteClickListener != null) mDeleteClickListener.onItemClick(position, origTools[position]);
        }

        public void onSelect(CardView caller, int position) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(position, mSign[position]);
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView mCardView;

        private ImageButton mDeleteButton;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mDeleteButton = (ImageButton) itemView.findViewById(R.id.delete);
            mDeleteButton.setOnClickListener(this);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            mCardView.setOnClickListener(this);
        }

        /**
         * The card and the delete button share this listener. A CardView caller means select, and
         * any other caller is treated as delete.
         */
        public void onClick(View caller) {

            if (caller instanceof CardView)
                mListener.onSelect((CardView) caller, this.getPosition());
            else
                mListener.onDelete(caller, this.getPosition());
        }

        public interface IMyViewHolderClicks {
            public void onDelete(View caller, int position);

            public void onSelect(CardView caller, int position);
        }
    }


    public ImageGalleryAdapter(Message[] sign) {

        // The array is sized to all messages, but only curve, text and image types fill a slot.
        // Any other type is skipped, and the array is trimmed to the filled slots afterwards.
        mSign = new Tool[sign.length];

        // excludeFieldsWithoutExposeAnnotation makes Gson fill only the fields marked @Expose in
        // the properties classes.
        Gson gson =
                new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        int i = 0;
        for (Message message : sign) {
            // Only the first operation of each message decides the tool type and supplies the
            // properties. Its toString() output is parsed as JSON into the matching properties
            // class.
            if ("curve".equals(message.operations[0].properties.type)) {
                SignatureCurveToolProperties properties = gson.fromJson(
                        message.operations[0].properties.toString(),
                        SignatureCurveToolProperties.class);
                mSign[i++] = new SignatureCurveTool(properties);
            } else if ("text".equals(message.operations[0].properties.type)) {
                SignatureTextToolProperties properties = gson.fromJson(
                        message.operations[0].properties.toString(),
                        SignatureTextToolProperties.class);
                mSign[i++] = new SignatureTextTool(properties);
            } else if ("image".equals(message.operations[0].properties.type)) {
                ImageToolProperties properties = gson.fromJson(
                        message.operations[0].properties.toString(),
                        ImageToolProperties.class);
                mSign[i++] = new ImageTool(properties);
            }
        }
        // For example, 5 messages with 3 of a recognised type leave i at 3. The array is then cut
        // to 3, so getItemCount counts no empty slots.
        if (i < mSign.length) mSign = Arrays.copyOf(mSign, i);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_signature_list_item,
                parent, false);
        return new ViewHolder(v, mCallback);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        View view = mSign[i].getView(holder.mCardView.getContext());
        // A View can have only one parent, and a tool's view may still be attached to another card
        // from an earlier bind. It is detached from that parent first.
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        // A child count above one is read as a tool view left at index 0 by an earlier bind. That
        // view is removed so the new view takes its place at the same index.
        if (holder.mCardView.getChildCount() > 1)
            holder.mCardView.removeViewAt(0);
        // Text tools are centred on the card, and other view types keep their own gravity.
        if (view instanceof TextView) ((TextView) (view)).setGravity(Gravity.CENTER);
        holder.mCardView.addView(view, 0);
    }

    /**
     * The same interface serves both select and delete events. It receives the position at the
     * time of the click together with the tool at that position.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position, Tool sign);
    }

    public void setClicklItemListener(final OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setDeleteItemListener(final OnItemClickListener listener) {
        this.mDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array is counted as an empty list.
        return mSign == null ? 0 : mSign.length;
    }
}
