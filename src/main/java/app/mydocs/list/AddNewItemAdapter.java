/*
 * Shows a list of "add new" actions, each row an icon and a title, and forwards a tapped row to an
 * AddNewItemListener. Rows are AddNewItem enum constants supplied through setItems. Binding wires
 * each row's click to that constant's dispatch method. Five constants fall back to the shared
 * onDocumentAction callback with their own action code, and the rest override dispatch to call a
 * dedicated listener method.
 */
package app.mydocs.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

public class AddNewItemAdapter extends RecyclerView.Adapter<AddNewItemAdapter.AddNewItemViewHolder> {

    private List<AddNewItem> items;
    private final AddNewItemListener listener;

    public AddNewItemAdapter(AddNewItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Until setItems is called the list is null and the adapter reports no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(AddNewItemViewHolder holder, int position) {
        AddNewItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.text.setText(item.titleRes);
        // The lambda captures the item bound at this moment; when the holder is rebound, a new
        // listener replaces this one.
        holder.root.setOnClickListener(view -> {
            dispatchClick(item, view);
        });
    }

    private void dispatchClick(AddNewItem item, View view) {
        item.dispatch(listener);
    }

    @Override
    public AddNewItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_item, parent, false);
        return new AddNewItemViewHolder(view);
    }

    /**
     * Only the reference is replaced; no change notification is sent from here.
     */
    public void setItems(List<AddNewItem> items) {
        this.items = items;
    }

    /**
     * Declaration order is independent of the action codes: EnterUrl is declared fourth but
     * carries code 1.
     */
    public enum AddNewItem {
        /**
         * Constants that override dispatch never forward their action code, so the -1 or -2 given
         * to them plays no part in dispatch.
         */
        PopularForms(R.drawable.addnew_star_active, R.string.popular_forms, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onPopularForms();
            }
        },
        /**
         * Tapping this row calls onDocumentAction(0); SearchDocument sends 2, EnterUrl 1,
         * GetFromEmail 3 and RequestDocument 4.
         */
        UploadDocuments(R.drawable.upload_ic, R.string.add_new_form_dialog_header_button_upload, 0),
        SearchDocument(R.drawable.search_doc_ic, R.string.add_new_form_dialog_header_button_search, 2),
        EnterUrl(R.drawable.url_ic, R.string.add_new_form_dialog_header_button_url, 1),
        GetFromEmail(R.drawable.get_email_ic, R.string.add_new_form_dialog_header_button_email, 3),
        RequestDocument(R.drawable.request_doc_ic, R.string.add_new_form_dialog_header_button_request, 4),
        ScanDocument(R.drawable.ic_scan, R.string.add_new_form_dialog_header_button_scan, -2) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onScanDocument();
            }
        },
        NewFolder(R.drawable.new_folder_ic, R.string.dialog_factory_new_folder, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onNewFolder();
            }
        },
        SmartFolder(R.drawable.smart_folder_ic, R.string.new_smart_folder, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onSmartFolder();
            }
        },
        DocumentFromCamera(R.drawable.doc_from_camera_ic, R.string.doc_from_camera, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onDocumentFromCamera();
            }
        },
        DocumentFromGallery(R.drawable.doc_from_gallery, R.string.doc_from_gallery, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onDocumentFromGallery();
            }
        },
        MyBox(R.drawable.ic_mybox_home, R.string.mybox, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onMyBox();
            }
        },
        Inbox(R.drawable.ic_add_from_inbox, R.string.inbox, -1) {
            @Override
            void dispatch(AddNewItemListener listener) {
                listener.onInbox();
            }
        };

        public int iconRes;
        public int titleRes;
        private int actionCode;

        AddNewItem(int iconResId, int titleResId, int actionCode) {
            this.iconRes = iconResId;
            this.titleRes = titleResId;
            this.actionCode = actionCode;
        }

        /**
         * The default path for constants that declare no body of their own.
         */
        void dispatch(AddNewItemListener listener) {
            listener.onDocumentAction(actionCode);
        }
    }

    public class AddNewItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        ImageView icon;
        TextView text;

        public AddNewItemViewHolder(View itemView) {
            super(itemView);
            // The add_new_item layout must contain all three ids; a missing one leaves a null
            // field that fails at bind time.
            root = (LinearLayout) itemView.findViewById(R.id.add_new_item_root);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);
        }


    }

    /**
     * Five rows reach onDocumentAction, and every other method here is called by exactly one row.
     */
    public interface AddNewItemListener {
        void onDocumentAction(int actionCode);

        void onNewFolder();

        void onSmartFolder();

        void onDocumentFromCamera();

        void onDocumentFromGallery();

        void onPopularForms();

        void onMyBox();

        void onInbox();

        void onScanDocument();
    }
}
