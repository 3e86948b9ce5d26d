/*
 * Shows participants as rows appended to a container, with a 200 ms collapse animation when a row
 * is removed. removingViews holds rows still animating out, so getVisibleChildAt can map a list
 * index to the matching live row. The list entry is dropped at once while its view lingers.
 * Selection is one index; a selected row hides its edit and delete buttons. After each change the
 * list size goes to the count listener. Removed participants go to ItemListener and edit taps go
 * to ItemCallback. Host participants fill an extra host section with their own name and email, and
 * show the hosted person's name in the main part.
 */
package app.status;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavo.R;
import com.dalreza.s2s.model.data.Participant;
import com.squareup.picasso.Picasso;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;

import android.animation.AnimatorListenerAdapter;
import app.common.InitialsDrawable;
import app.common.LinearLayoutHolder;
import app.common.ViewHolder;
import app.events.IndexListener;
import callback.ItemListener;

import java.util.ArrayList;
import java.util.List;

public class RecipientListAdapter extends LinearLayoutHolder<RecipientListAdapter.RecipientViewHolder, Participant> {


    /**
     * Receives each participant removed by removeRecipient.
     */
    private ItemListener listener;
    /**
     * Receives the participant whose edit button is tapped.
     */
    private ItemListener.ItemCallback callback;
    private IndexListener countListener;

    /**
     * -1 means no row is selected; otherwise an index into recipients.
     */
    private int selectedPosition = -1;

    private List<Participant> recipients;

    /**
     * Rows still in container while their removal animation runs.
     */
    private final List<View> removingViews = new ArrayList<>();

    public RecipientListAdapter(ViewGroup container, ItemListener listener, ItemListener.ItemCallback callback, IndexListener countListener) {
        super(container);
        recipients = new ArrayList<>();
        this.listener = listener;
        this.callback = callback;
        this.countListener = countListener;
        // Reports 0 at once so a count display starts in step with the empty list.
        if (countListener != null) countListener.onIndexChanged(recipients.size());
    }

    public void setRecipients(List<Participant> users) {
        recipients = new ArrayList<>(users);
        // All rows are removed first, so each appending bindRecipient lands at its own list index.
        container.removeAllViews();
        // An empty list reports 0 to countListener and returns.
        if (users.size() == 0) {
            if (countListener != null) countListener.onIndexChanged(0);
            return;
        }
        for (int i = 0; i < recipients.size(); i++) {
            bindRecipient(i);
        }

        if (countListener != null) countListener.onIndexChanged(users.size());
    }

    public void addRecipient(Participant participant) {
        // Replace an existing entry with the same local id
        for (int i = 0; i < recipients.size(); i++) {
            if (recipients.get(i).localId == participant.localId) {
                recipients.remove(i);
                container.removeView(getVisibleChildAt(i));
                break;
            }
        }

        // The new entry always goes to the end and its row is appended. A replaced participant
        // therefore moves last; e.g. a localId match at index 1 of 3 is removed and the new entry
        // ends at index 2.
        recipients.add(participant);
        bindRecipient(recipients.indexOf(participant));
        if (countListener != null) countListener.onIndexChanged(recipients.size());
    }

    public void removeRecipient(int position) {
        // position counts only rows not already animating out; if no such row exists, nothing
        // changes.
        final View view = getVisibleChildAt(position);
        if (view == null) {
            return;
        }
        removingViews.add(view);
        // Rows below the removed one move up by one; e.g. selected 3, remove 1, selected becomes
        // 2.
        if (selectedPosition > position) selectedPosition--;
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(200);
        animator.addUpdateListener(valueAnimator -> setAnimatedHeight(view, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // Only here does the view leave the container; until then removingViews keeps it
                // out of index lookups.
                removingViews.remove(view);
                container.removeView(view);
            }
        });
        // The entry leaves the list before the animation ends. List indices still match the
        // visible rows because the view is already in removingViews.
        listener.onEntryClicked(recipients.remove(position));
        animator.start();
        if (countListener != null) countListener.onIndexChanged(recipients.size());
    }

    public void clearSelection() {
        View view;
        // Walks every child, including rows still animating out.
        for (int i = 0; i < container.getChildCount(); i++) {
            view = container.getChildAt(i);
            if (view.isSelected()) {
                setSelectedState(view, false);
            }
        }
        selectedPosition = -1;
    }

    public List<Participant> getRecipients() {
        return recipients;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectPosition(int position) {
        // Clearing first keeps at most one row selected.
        clearSelection();
        setSelectedState(getVisibleChildAt(position), true);
        selectedPosition = position;
    }

    public void selectRecipient(final Participant recipient) {
        clearSelection();
        int currentPosition = recipients.indexOf(recipient);
        setSelectedState(getVisibleChildAt(currentPosition), true);
        selectedPosition = currentPosition;
    }

    /**
     * Builds a row for the entry and always appends it to the end of the container. It therefore
     * matches the list index only when position is the last one, as in setRecipients and
     * addRecipient.
     */
    public void bindRecipient(int position) {
        RecipientViewHolder holder = createHolder();
        Context context = holder.itemView.getContext();

        final Participant recipient = recipients.get(position);
        holder.deleteButton.setOnClickListener((view) -> onRemoveClicked(recipient, view));
        holder.editButton.setOnClickListener((view) -> onEditClicked(recipient, view));
        // Host rows show the hostFor fields in the main part and the participant's own name and
        // email in the host part. Without a hostForName, the main part and the arrow are hidden.
        if (recipient.isHost) {
            holder.hostContainer.setVisibility(View.VISIBLE);
            if (recipient.hasHostForName()) {
                if (TextUtils.isEmpty(recipient.hostNote)) {
                    holder.iconView.setImageDrawable(new InitialsDrawable(recipient.hostForName,
                            ContextCompat.getColor(context, R.color.s2s_initials_blue)));
                } else {
                    // A non-empty hostNote is loaded by Picasso as a circular image; blue initials
                    // are the error fallback.
                    Picasso.get().load(recipient.hostNote)
                            .transform(new CircleImageTransformation())
                            .error(new InitialsDrawable(recipient.hostForName,
                                    ContextCompat.getColor(context, R.color.s2s_initials_blue)))
                            .into(holder.iconView);
                }
                if (recipient.hasHostForEmail()) {
                    holder.emailView.setVisibility(View.VISIBLE);
                    holder.emailView.setText(recipient.hostForEmail);
                } else {
                    holder.emailView.setVisibility(View.GONE);
                }
                holder.nameView.setText(recipient.hostForName);
            } else {
                holder.recipientContainer.setVisibility(View.GONE);
                holder.arrowDivider.setVisibility(View.GONE);
            }

            // Same pattern for the host icon, using hostPhone and orange initials.
            if (TextUtils.isEmpty(recipient.hostPhone)) {
                holder.hostIconView.setImageDrawable(new InitialsDrawable(recipient.name,
                        ContextCompat.getColor(context, R.color.s2s_initials_orange)));
            } else {
                Picasso.get().load(recipient.hostPhone)
                        .transform(new CircleImageTransformation())
                        .error(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_orange)))
                        .into(holder.hostIconView);
            }
            holder.hostNameView.setText(recipient.name);
            holder.hostEmailView.setText(recipient.email);
        } else {
            holder.hostContainer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(recipient.hostPhone)) {
                holder.iconView.setImageDrawable(new InitialsDrawable(recipient.name,
                        ContextCompat.getColor(context, R.color.s2s_initials_blue)));
            } else {
                Picasso.get().load(recipient.hostPhone)
                        .transform(new CircleImageTransformation())
                        .error(new InitialsDrawable(recipient.name,
                                ContextCompat.getColor(context, R.color.s2s_initials_blue)))
                        .into(holder.iconView);
            }
            holder.nameView.setText(recipient.name);
            holder.emailView.setText(recipient.email);
        }

        container.addView(holder.itemView);
    }

    /**
     * Counts only children not in removingViews; e.g. with children A, B (removing), C, position 1
     * gives C. A position past the end gives null.
     */
    private View getVisibleChildAt(int position) {
        for (int i = 0, index = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (removingViews.contains(child)) continue;
            if (index++ == position) return child;
        }
        return null;
    }

    /**
     * Runs on each animation frame and sets new LinearLayout params with the current width and the
     * animated height, so the row shrinks toward 0.
     */
    private static void setAnimatedHeight(View cardView, ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        cardView.setLayoutParams(new LinearLayout.LayoutParams(cardView.getWidth(), height));
    }

    public RecipientViewHolder createHolder() {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.s2s_recipient_signer, container, false);
        return new RecipientViewHolder(view);
    }

    private void onRemoveClicked(Participant recipient, View view) {
        // The index is looked up at tap time, because earlier removals can shift this row's
        // position.
        removeRecipient(recipients.indexOf(recipient));
    }

    private void onEditClicked(final Participant recipient, View view) {
        callback.onEntryAction(recipient);
    }

    private void setSelectedState(View view, boolean select) {
        // INVISIBLE rather than GONE keeps the buttons' space, so the row's layout does not shift
        // on selection.
        view.setSelected(select);
        view.findViewById(R.id.delete).setVisibility(select ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.edit).setVisibility(select ? View.INVISIBLE : View.VISIBLE);
    }

    class RecipientViewHolder extends ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView emailView;

        ImageView hostIconView;
        TextView hostNameView;
        TextView hostEmailView;

        ImageView editButton;
        ImageView deleteButton;

        LinearLayout hostContainer;
        ImageView arrowDivider;
        ViewGroup recipientContainer;

        public RecipientViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.recipient_icon);
            nameView = itemView.findViewById(R.id.recipient_name);
            emailView = itemView.findViewById(R.id.recipient_email);

            hostIconView = itemView.findViewById(R.id.host_icon);
            hostNameView = itemView.findViewById(R.id.host_name);
            hostEmailView = itemView.findViewById(R.id.host_email);

            editButton = itemView.findViewById(R.id.edit);
            deleteButton = itemView.findViewById(R.id.delete);

            hostContainer = itemView.findViewById(R.id.host_container);
            arrowDivider = itemView.findViewById(R.id.arrow_divider);
            recipientContainer = itemView.findViewById(R.id.recipient_container);
        }
    }
}
