/*
 * Shows a list of add-new actions as icon-and-text rows and turns each tap into a call on an
 * ActivityCallback. The caller picks which actions appear by passing AddNewItems values to
 * setItems, and binding reads the icon and string resources from each constant. A tap calls the
 * constant's handleOnClick. That either calls a dedicated callback method or, by default, passes
 * the constant's tag to onClickShowFragment.
 */
package com.dratavo.mydocs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;

import java.util.List;

public class AddFormAdapter extends RecyclerView.Adapter<AddFormAdapter.AddFormViewHolder> {

    /**
     * Receiver of every tap, given once and shared by all rows.
     */
    private final ActivityCallback callback;

    /**
     * Null until setItems is called; getItemCount reports zero rows until then.
     */
    private List<AddNewItems> items;

    public AddFormAdapter(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public AddFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.add_new_item, parent, false);
        return new AddFormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddFormViewHolder holder, int position) {
        final AddNewItems item = items.get(position);
        holder.iconImageView.setImageResource(item.iconRes);
        holder.textView.setText(item.textRes);
        // The listener is replaced on every bind, so a recycled row always runs the action of the
        // constant it now shows.
        holder.root.setOnClickListener(v -> item.handleOnClick(callback));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the list as given and sends no change notification.
     */
    public void setItems(List<AddNewItems> provideItems) {
        this.items = provideItems;
    }

    public class AddFormViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_new_item_root)
        LinearLayout root;

        @BindView(R.id.icon)
        ImageView iconImageView;

        @BindView(R.id.text)
        TextView textView;

        public AddFormViewHolder(View itemView) {
            super(itemView);
            // Fills root, icon and text from the row layout by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Actions offered in the add-new list; each carries an icon, a label and a tag meant for
     * onClickShowFragment.
     */
    public enum AddNewItems {
        /**
         * Constants with a body override handleOnClick, so their tag of -1 or -2 never reaches
         * onClickShowFragment.
         */
        PopularForms(R.drawable.addnew_star_active, R.string.popular_forms, -1) {
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickPopularForms();
            }
        },
        /**
         * UploadDocuments, SearchDocument, EnterUrl, GetFromEmail and RequestDocument keep the
         * default handleOnClick; tapping EnterUrl, for example, calls onClickShowFragment(1). Tags
         * follow their own order, not declaration order: SearchDocument is 2 while EnterUrl is 1.
         */
        UploadDocuments(R.drawable.upload_ic, R.string.add_new_form_dialog_header_button_upload, 0),
        SearchDocument(R.drawable.search_doc_ic, R.string.add_new_form_dialog_header_button_search, 2),
        EnterUrl(R.drawable.url_ic, R.string.add_new_form_dialog_header_button_url, 1),
        GetFromEmail(R.drawable.get_email_ic, R.string.add_new_form_dialog_header_button_email, 3),
        RequestDocument(R.drawable.request_doc_ic, R.string.add_new_form_dialog_header_button_request, 4),
        ScanDocument(R.drawable.ic_scan, R.string.add_new_form_dialog_header_button_scan, -2) {
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickScan();
            }
        },
        NewFolder(R.drawable.new_folder_ic, R.string.dialog_factory_new_folder, -1) {
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickCreateFolder();
            }
        },
        SmartFolder(R.drawable.smart_folder_ic, R.string.new_smart_folder, -1) {
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickSmartFolder();
            }
        },
        DocumentFromCamera(R.drawable.doc_from_camera_ic, R.string.doc_from_camera, -1){
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickCameraDoc();
            }
        },
        DocumentFromGallery(R.drawable.doc_from_gallery, R.string.doc_from_gallery, -1){
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onClickGalleryDoc();
            }
        },
        MyBox(R.drawable.ic_mybox_home, R.string.mybox, -1){
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onMyDocsClick();
            }
        },
        Inbox(R.drawable.ic_add_from_inbox, R.string.inbox, -1){
            @Override
            void handleOnClick(ActivityCallback callback) {
                callback.onInboxClick();
            }
        };

        public int iconRes;
        public int textRes;
        private int tag;

        AddNewItems(int iconRes, int textRes, int tag) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.tag = tag;
        }

        /**
         * Default action, reached only by constants without their own body.
         */
        void handleOnClick(ActivityCallback callback) {
            callback.onClickShowFragment(tag);
        }
    }

    /**
     * Implemented by the host to carry out each action.
     */
    public interface ActivityCallback {
        void onClickShowFragment(int tag);
        void onClickScan();
        void onClickPopularForms();
        void onClickCreateFolder();
        void onClickSmartFolder();
        void onClickCameraDoc();
        void onClickGalleryDoc();
        void onMyDocsClick();
        void onInboxClick();
    }
}
