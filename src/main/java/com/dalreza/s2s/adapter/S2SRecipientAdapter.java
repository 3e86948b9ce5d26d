/*
 * Keeps a list of recipients and mirrors it as inflated rows in a plain ViewGroup, with no
 * recycling. Position i in recipients maps to the i-th child that is not still animating out;
 * childIndex computes this by skipping removingRows. setData rebuilds every row, addItem replaces
 * or appends a single row, and removeRecipient drops the recipient at once but shrinks its row
 * over 200 ms before removing the view. Every list change reports the new size to the size
 * listener, and both adding and resetting clear the highlight.
 */
package com.dalreza.s2s.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavo.R;
import com.dalreza.s2s.adapter.listeners.S2SRecipientActionsListener;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.share.ui.listener.OnListSizeListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the send-to-sign recipients as rows of the given container, in list order. A row can be
 * deleted or picked for editing; the row being edited is highlighted.
 */
public class S2SRecipientAdapter {

    private final ViewGroup container;
    private final S2SRecipientActionsListener actionsListener;
    private final S2SRecipientActionsListener.S2SRecipientEditListener editListener;
    private final OnListSizeListener sizeListener;

    private List<S2SRecipient> recipients = new ArrayList<>();
    /**
     * -1 means no row is highlighted.
     */
    private int highlightedPosition = -1;
    /**
     * Rows still animating out; they stay in the container but no longer match a recipient.
     */
    private final List<View> removingRows = new ArrayList<>();

    public S2SRecipientAdapter(ViewGroup container,
                               S2SRecipientActionsListener actionsListener,
                               S2SRecipientActionsListener.S2SRecipientEditListener editListener,
                               OnListSizeListener sizeListener) {
        this.container = container;
        this.actionsListener = actionsListener;
        this.editListener = editListener;
        this.sizeListener = sizeListener;
    }

    public void setData(List<S2SRecipient> data) {
        // Copies the input so changes made here never reach the caller's list. removeAllViews also
        // drops any rows still shrinking.
        recipients = data == null ? new ArrayList<>() : new ArrayList<>(data);
        container.removeAllViews();
        highlightedPosition = -1;
        for (int i = 0; i < recipients.size(); i++) {
            bindRecipient(i);
        }
        notifySize();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<S2SRecipient> getData() {
        return recipients;
    }

    /**
     * A recipient with the local id of one already shown replaces it in place; any other is
     * added at the end.
     */
    public void addItem(S2SRecipient recipient) {
        for (int i = 0; i < recipients.size(); i++) {
            // Matches on localId, so a re-added recipient keeps its place: with rows for ids 3 and
            // 7, adding id 7 again rebuilds the second row.
            if (recipients.get(i).localId == recipient.localId) {
                recipients.set(i, recipient);
                // childIndex skips rows that are animating out, so the view replaced is the one
                // for recipient i.
                int index = childIndex(i);
                container.removeViewAt(index);
                container.addView(createRow(recipient), index);
                // A rebuilt or new row is not highlighted, so the stored highlight is reset to
                // match it.
                clearHighlight();
                notifySize();
                return;
            }
        }
        recipients.add(recipient);
        bindRecipient(recipients.size() - 1);
        clearHighlight();
        notifySize();
    }

    public int getHighlightedPosition() {
        return highlightedPosition;
    }

    public void highlightRecipient(int position) {
        clearHighlight();
        // For a position out of range, including the -1 that indexOf returns for an unknown
        // recipient, childIndex returns the child count and getChildAt returns null. The highlight
        // stays cleared in that case.
        View row = container.getChildAt(childIndex(position));
        if (row == null) {
            return;
        }
        setHighlighted(row, true);
        highlightedPosition = position;
    }

    public void highlightRecipient(S2SRecipient recipient) {
        highlightRecipient(recipients.indexOf(recipient));
    }

    private void clearHighlight() {
        // Scans every child, including rows animating out, and unselects each one that is
        // selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            if (row.isSelected()) {
                setHighlighted(row, false);
            }
        }
        highlightedPosition = -1;
    }

    private void setHighlighted(View row, boolean highlighted) {
        row.setSelected(highlighted);
        // INVISIBLE keeps the buttons' space, so the row does not shift while highlighted.
        row.findViewById(R.id.delete).setVisibility(highlighted ? View.INVISIBLE : View.VISIBLE);
        row.findViewById(R.id.edit).setVisibility(highlighted ? View.INVISIBLE : View.VISIBLE);
    }

    private void removeRecipient(S2SRecipient recipient) {
        // Found with indexOf, that is by equals, at click time, so the position already reflects
        // earlier removals.
        int position = recipients.indexOf(recipient);
        View row = container.getChildAt(childIndex(position));
        if (row == null) {
            return;
        }
        // The recipient leaves the list at once. Its row joins removingRows so that childIndex
        // stops counting it while it shrinks.
        recipients.remove(position);
        removingRows.add(row);
        // Keeps the highlight on the same recipient: with the highlight at 3, removing 1 moves it
        // to 2, and removing 3 itself clears it.
        if (highlightedPosition == position) {
            highlightedPosition = -1;
        } else if (highlightedPosition > position) {
            highlightedPosition--;
        }
        ValueAnimator animator = ValueAnimator.ofInt(row.getHeight(), 0);
        animator.setDuration(200);
        // Each frame replaces the row's layout params with LinearLayout params of the same width
        // and the animated height, going from the current height down to 0.
        animator.addUpdateListener(animation -> row.setLayoutParams(
                new LinearLayout.LayoutParams(row.getWidth(), (int) animation.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is dropped from removingRows and detached only when the animation ends.
                removingRows.remove(row);
                container.removeView(row);
            }
        });
        animator.start();
        // The listener is told right away, before the row has finished shrinking.
        actionsListener.deleteRecipient(recipient);
        notifySize();
    }

    private void bindRecipient(int position) {
        container.addView(createRow(recipients.get(position)));
    }

    private int childIndex(int position) {
        // Counts position down over the rows still shown. For children [A, B being removed, C] and
        // position 1, A takes the count to 0, B is skipped, and C matches, so the result is 2.
        int i = 0;
        for (; i < container.getChildCount(); i++) {
            if (!removingRows.contains(container.getChildAt(i)) && position-- == 0) {
                break;
            }
        }
        return i;
    }

    /**
     * A host row shows the person signed for in the main section and the host below; without a
     * signer name the main section is hidden.
     */
    private View createRow(S2SRecipient recipient) {
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.s2s_recipient_signer, container, false);
        ImageView icon = row.findViewById(R.id.recipient_icon);
        TextView name = row.findViewById(R.id.recipient_name);
        TextView email = row.findViewById(R.id.recipient_email);
        ImageView hostIcon = row.findViewById(R.id.host_icon);
        TextView hostName = row.findViewById(R.id.host_name);
        TextView hostEmail = row.findViewById(R.id.host_email);
        View hostContainer = row.findViewById(R.id.host_container);
        View recipientContainer = row.findViewById(R.id.recipient_container);
        View arrowDivider = row.findViewById(R.id.arrow_divider);

        // The handlers capture this recipient object, so deleting looks it up by equals rather
        // than by a stored position.
        row.findViewById(R.id.delete).setOnClickListener(v -> removeRecipient(recipient));
        row.findViewById(R.id.edit).setOnClickListener(v -> editListener.edit(recipient));

        if (recipient.isHost) {
            hostContainer.setVisibility(View.VISIBLE);
            if (recipient.hasSigner()) {
                loadPicture(icon, recipient.picture);
                name.setText(recipient.hostForName);
                if (recipient.hasSignerEmail()) {
                    email.setVisibility(View.VISIBLE);
                    email.setText(recipient.hostForEmail);
                } else {
                    email.setVisibility(View.GONE);
                }
            } else {
                recipientContainer.setVisibility(View.GONE);
                arrowDivider.setVisibility(View.GONE);
            }
            // In a host row the host icon uses hostPicture, and the host's own name and email come
            // from name and email. The person signed for is shown from picture, hostForName and
            // hostForEmail.
            loadPicture(hostIcon, recipient.hostPicture);
            hostName.setText(recipient.name);
            hostEmail.setText(recipient.email);
        } else {
            hostContainer.setVisibility(View.GONE);
            loadPicture(icon, recipient.picture);
            name.setText(recipient.name);
            email.setText(recipient.email);
        }
        return row;
    }

    private void loadPicture(ImageView view, String url) {
        // Null or empty URLs are skipped, which leaves the image the layout starts with.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(view);
        }
    }

    private void notifySize() {
        if (sizeListener != null) {
            sizeListener.onSizeChanged(recipients.size());
        }
    }
}
