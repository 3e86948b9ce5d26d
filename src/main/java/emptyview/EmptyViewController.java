/*
 * Decides from the item count and the folder id whether to show a placeholder, and which one.
 * shownLayout remembers the layout inflated into the container, so repeated updates for the same
 * folder only toggle visibility, while a change to a folder with another placeholder swaps the
 * content. hide can also be called on its own, for example while the list is loading.
 */
package emptyview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;

/**
 * Shows, in the given container, the placeholder of the current folder while the folder has no
 * items, and hides it otherwise.
 */
public class EmptyViewController {

    private final ViewGroup container;
    /**
     * Starts at 0, which is never a valid resource id, so the first empty update always inflates.
     */
    private int shownLayout;

    public EmptyViewController(ViewGroup container) {
        this.container = container;
    }

    public void update(int itemCount, long folderId) {
        // Any item hides the placeholder but keeps its views, so a later empty update for the same
        // folder shows them again without inflating.
        if (itemCount > 0) {
            hide();
            return;
        }
        int layout = placeholderFor(folderId);
        if (layout != shownLayout) {
            // Old views are removed first, since inflating with attach set to true adds to the
            // container rather than replacing its children.
            container.removeAllViews();
            LayoutInflater.from(container.getContext()).inflate(layout, container, true);
            shownLayout = layout;
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Maps special folder ids to their placeholder layouts; both send-to-sign ids share one
     * layout, and any other id falls back to the generic layout.
     */
    private static int placeholderFor(long folderId) {
        if (folderId == Folder.ENCRYPTED_FOLDER_ID) {
            return R.layout.v3_placeholder_empty_encrypted_folder;
        } else if (folderId == Folder.TRASH_BIN_ID) {
            return R.layout.v3_placeholder_trashbin;
        } else if (folderId == Folder.MY_BOX_UNSORTED_FOLDER_ID) {
            return R.layout.v3_placeholder_unsorted;
        } else if (folderId == Folder.MY_BOX_FOLDER_ID) {
            return R.layout.v3_placeholder_alldoc;
        } else if (folderId == Folder.IN_BOX_FAX_FOLDER_ID) {
            return R.layout.v3_placeholder_fax;
        } else if (folderId == Folder.IN_BOX_EMAIL_FOLDER_ID) {
            return R.layout.v3_placeholder_inbox_email;
        } else if (folderId == Folder.IN_BOX_L2F_FOLDER_ID) {
            return R.layout.v3_placeholder_inbox_l2f;
        } else if (folderId == Folder.SHARED_WITH_ME_FOLDER_ID) {
            return R.layout.v3_placeholder_inbox_share;
        } else if (folderId == Folder.SIGNATURE_FOLDER_ID) {
            return R.layout.v3_placeholder_inbox_sig_req;
        } else if (folderId == Folder.OUT_BOX_EMAIL_FOLDER_ID) {
            return R.layout.v3_placeholder_outbox_email;
        } else if (folderId == Folder.OUT_BOX_L2F_FOLDER_ID) {
            return R.layout.v3_placeholder_outbox_l2f;
        } else if (folderId == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID
                || folderId == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2) {
            return R.layout.v3_placeholder_outbox_s2s;
        } else if (folderId == Folder.OUT_BOX_SHARE_FOLDER_ID) {
            return R.layout.v3_placeholder_outbox_share;
        } else if (folderId == Folder.USPS_MAIL_FOLDER_ID) {
            return R.layout.v3_placeholder_usps;
        }
        return R.layout.v3_placeholder_other;
    }
}
