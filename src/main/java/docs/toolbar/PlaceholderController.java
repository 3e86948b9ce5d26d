/*
 * Swaps the documents list for a placeholder panel of image, title, message and optional button,
 * and back again. The views are looked up once in the constructor, so the activity's layout must
 * already hold them. showFolderPlaceholder maps a folder id to the panel's image and texts,
 * falling back to a search or default panel for ids it does not match, and hands them to
 * showPlaceholder, which fills the texts but leaves visibility to its callers. showSupportError
 * fills the same views directly with an error and a support button, and showList hides the panel
 * again.
 */
package docs.toolbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.add_new.AddNewViewModelNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dratavo.mydocs.data.Folder;

import kotlin.text.StringsKt;

import updatestructure.UpdateStructureError;

public final class PlaceholderController {

    /**
     * Supplies strings for cloud names and, in showSupportError, is cast to BaseMvpActivity.
     */
    private final FragmentActivity activity;
    private final AddNewViewModelNewDesign addNewViewModel;

    private final ToolbarNewDesign toolbar;
    private final RecyclerView docsRecyclerView;
    private final ViewGroup placeholderContainer;
    private final ImageView placeholderImage;
    private final TextView placeholderTitle;
    private final TextView placeholderMessage;
    private final TextView placeholderButton;

    /**
     * findViewById returns null for ids missing from the current layout, so construct this only
     * after the content view is set.
     */
    public PlaceholderController(@NonNull FragmentActivity activity, @NonNull AddNewViewModelNewDesign addNewViewModel) {
        this.activity = activity;
        this.addNewViewModel = addNewViewModel;

        toolbar = activity.findViewById(R.id.toolbar);
        docsRecyclerView = activity.findViewById(R.id.docs_recycler_view);
        placeholderContainer = activity.findViewById(R.id.placeholder_container);
        placeholderImage = activity.findViewById(R.id.placeholder_image);
        placeholderTitle = activity.findViewById(R.id.placeholder_title);
        placeholderMessage = activity.findViewById(R.id.placeholder_message);
        placeholderButton = activity.findViewById(R.id.placeholder_button);
    }

    /**
     * Sets the image and title, and sets the message from its resource id unless cloudName is
     * given. In that case the id is ignored and the message becomes
     * placeholder_empty_cloud_description formatted with the cloud name. Visibility of the
     * container, list and button stays as the caller set it.
     */
    private void showPlaceholder(@DrawableRes int placeholderImageId, @StringRes int message, @StringRes int title, @Nullable String cloudName, @Nullable String subtitle) {
        placeholderImage.setImageResource(placeholderImageId);
        placeholderTitle.setText(title);
        if (cloudName == null) {
            placeholderMessage.setText(message);
        } else {
            placeholderMessage.setText(activity.getString(R.string.placeholder_empty_cloud_description, cloudName));
        }
    }

    /**
     * Fallback for folder ids that showFolderPlaceholder does not match: an active search gets the
     * search panel, and anything else gets the generic empty panel.
     */
    private void updateEmptyState() {
        if (toolbar.isInSearchMode()) {
            showSearchPlaceholder();
        } else {
            showPlaceholder(R.drawable.placeholder_empty_default, R.string.placeholder_empty_description, R.string.placeholder_empty_title, null, null);
        }
    }

    /**
     * A blank query, empty or whitespace only, shows the start-searching panel with no button; any
     * other query shows the no-results panel with a button that calls addFromPopularForms. The
     * listener is set again on every call and replaced by showSupportError, so the button does
     * what the last caller set.
     */
    private void showSearchPlaceholder() {
        String query = toolbar.getQuery();
        if (StringsKt.isBlank(query)) {
            showPlaceholder(R.drawable.placeholder_search_image_new_design, R.string.placeholder_search_message_new_design, R.string.placeholder_search_title_new_design, null, null);
            placeholderButton.setVisibility(View.GONE);
        } else {
            showPlaceholder(R.drawable.placeholder_empty_search_image_new_design, R.string.placeholder_empty_search_message_new_design, R.string.placeholder_empty_search_title_new_design, null, null);
            placeholderButton.setVisibility(View.VISIBLE);
            placeholderButton.setText(R.string.add_new_search_in_library);
            placeholderButton.setOnClickListener(v -> addNewViewModel.addFromPopularForms());
        }
    }

    /**
     * Changes visibility only; the panel keeps its last texts, image and button listener for the
     * next time it is shown.
     */
    public void showList() {
        placeholderContainer.setVisibility(View.GONE);
        docsRecyclerView.setVisibility(View.VISIBLE);
    }

    public void showFolderPlaceholder(long folderId) {
        int placeholderImageId = 0;
        int description = 0;
        int title = 0;
        String cloudName = null;
        String subtitle = null;

        // Visibility is set before any branch, and the button starts hidden, so only the search
        // path can bring it back.
        placeholderContainer.setVisibility(View.VISIBLE);
        placeholderButton.setVisibility(View.GONE);
        docsRecyclerView.setVisibility(View.GONE);

        // The search folder id takes the search panel and returns early, because
        // showSearchPlaceholder sets everything itself.
        if (folderId == Folder.FAKE_SEARCH_FOLDER_ID) {
            showSearchPlaceholder();
            placeholderContainer.requestLayout();
            return;
        } else if (folderId == Folder.TRASH_BIN_ID) {
            placeholderImageId = R.drawable.placeholder_empty_trash_bin;
            description = R.string.placeholder_empty_trash_bin_description;
            title = R.string.placeholder_empty_trash_bin_title;
        } else if (folderId == Folder.ONEDRIVE_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_onedrive;
            description = R.string.encrypted_add_new_document_hint;
            title = R.string.placeholder_empty_cloud_title;
            // The cloud name is the string behind the option's subtitleRes.
            cloudName = activity.getString(SaveToCloudActivity.CloudOption.OneDrive.subtitleRes);
        } else if (folderId == Folder.GOOGLE_DRIVE_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_googledrive;
            description = R.string.encrypted_add_new_document_hint;
            title = R.string.placeholder_empty_cloud_title;
            cloudName = activity.getString(SaveToCloudActivity.CloudOption.GoogleDrive.subtitleRes);
        } else if (folderId == Folder.BOX_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_box;
            description = R.string.encrypted_add_new_document_hint;
            title = R.string.placeholder_empty_cloud_title;
            cloudName = activity.getString(SaveToCloudActivity.CloudOption.Box.subtitleRes);
        } else if (folderId == Folder.DROPBOX_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_dropbox;
            description = R.string.encrypted_add_new_document_hint;
            title = R.string.placeholder_empty_cloud_title;
            cloudName = activity.getString(SaveToCloudActivity.CloudOption.Dropbox.subtitleRes);
        } else if (folderId == Folder.ENCRYPTED_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_encrypted_folder;
            description = R.string.encrypted_add_new_document_hint;
            title = R.string.encrypted_add_new_document;
        } else if (folderId == Folder.SHARED_WITH_ME_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_shared_with_me;
            description = R.string.placeholder_empty_shared_with_me_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.TEMPLATES_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_templates;
            description = R.string.placeholder_empty_templates_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.OUT_BOX_SHARE_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_share;
            description = R.string.placeholder_empty_share_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.IN_BOX_EMAIL_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_received_email;
            description = R.string.placeholder_empty_received_email_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.OUT_BOX_EMAIL_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_sent_email;
            description = R.string.placeholder_empty_sent_email_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.IN_BOX_FAX_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_fax;
            description = R.string.placeholder_empty_received_fax_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == -10L) {
            placeholderImageId = R.drawable.placeholder_empty_fax;
            description = R.string.placeholder_empty_sent_fax_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.SIGNATURE_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_signature;
            description = R.string.placeholder_empty_signature_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.USPS_MAIL_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_usps;
            description = R.string.placeholder_empty_usps_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.NOTARIZE_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_notarize;
            description = R.string.placeholder_empty_notarize_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.IRS_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_irs;
            description = R.string.placeholder_empty_irs_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID) {
            // Send-to-sign reuses the signature image with its own description.
            placeholderImageId = R.drawable.placeholder_empty_signature;
            description = R.string.placeholder_empty_s2s_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.OUT_BOX_L2F_FOLDER_ID) {
            placeholderImageId = R.drawable.placeholder_empty_l2f;
            description = R.string.placeholder_empty_l2f_description;
            title = R.string.placeholder_empty_title;
        } else if (folderId == Folder.MY_BOX_UNSORTED_FOLDER_ID) {
            // Unsorted reuses the shared-with-me image.
            placeholderImageId = R.drawable.placeholder_empty_shared_with_me;
            description = R.string.placeholder_empty_unsorted_description;
            title = R.string.placeholder_empty_title;
        } else {
            // Every id not matched above goes through updateEmptyState and returns early.
            updateEmptyState();
            placeholderContainer.requestLayout();
            return;
        }

        // Reached only by the matched folder ids; subtitle is always null here.
        showPlaceholder(placeholderImageId, description, title, cloudName, subtitle);
        // requestLayout asks for a new measure pass, since the new image and texts may change the
        // panel's size.
        placeholderContainer.requestLayout();
    }

    /**
     * Fills the panel directly rather than through showPlaceholder: the error's first component is
     * the title and the second is the message, with contact_support_message used when the second
     * is null. The list is hidden and the button is shown with the support label.
     */
    public void showSupportError(UpdateStructureError error) {
        placeholderContainer.setVisibility(View.VISIBLE);
        docsRecyclerView.setVisibility(View.GONE);

        placeholderImage.setImageResource(R.drawable.placeholder_empty_search_image_new_design);
        placeholderTitle.setText(error.component1());
        if (error.component2() != null) {
            placeholderMessage.setText(error.component2());
        } else {
            placeholderMessage.setText(R.string.contact_support_message);
        }

        placeholderButton.setVisibility(View.VISIBLE);
        placeholderButton.setText(R.string.contact_support_positive_button);
        // The activity must be a BaseMvpActivity, or this cast throws ClassCastException when the
        // button is tapped, not when the error is shown.
        placeholderButton.setOnClickListener(v -> ((BaseMvpActivity) activity).openEmailForSupport());
    }
}
