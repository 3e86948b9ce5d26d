/*
 * Builds the title, message, confirm and cancel strings for a delete confirmation dialog over a
 * selection of items. Companion.create picks one of four private subclasses from
 * AppUtils.hasNewDesign and the list size. Each subclass looks only at the first item: whether it
 * is a folder, a Project or a filled-form entry, and its folder_id, location and sharing flags.
 * From these it picks string resources. For the message and title of folders, and for mixed
 * multi-item selections, the two new-design variants use a lazily built legacy variant over the
 * same collection, and resolveType turns the first item into a numeric type code when the caller
 * passes -1.
 */
package app.dialog2;

import android.content.Context;

import androidx.core.text.HtmlCompat;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class DeleteDialogFactory {
    /**
     * The caller's collection itself is kept, not a copy, so later changes to it show up in the
     * generated text. Every subclass getter dereferences its first element without a null check,
     * so it must hold at least one item.
     */
    private final Collection<IMultiSelectItem> items;
    /**
     * Shared entry point; callers reach create through DeleteDialogFactory.factory.
     */
    public static final Companion factory = new Companion(null);

    protected final Collection<IMultiSelectItem> getItems() {
        return this.items;
    }

    public DeleteDialogFactory(Collection<? extends IMultiSelectItem> collection) {
        super();
        // The unchecked cast only widens the element type for storage; the shown code only reads
        // the items and never adds to them.
        this.items = (Collection) collection;
    }

    public abstract String getCancelText(Context context);

    public abstract String getMessage(Context context);

    public abstract String getPositiveText(Context context);

    public abstract String getTitle(Context context);

    /**
     * Returns requestedType unchanged unless it is -1, in which case the type is derived from the first
     * selected item: 2 for a folder, 10 or 11 for a project.
     */
    public final int resolveType(int requestedType) {
        int type;
        // Only -1 triggers derivation; any other value, including other negatives, is returned as
        // is.
        if(requestedType == -1) {
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.items, 0);
            // A non-folder first item is cast straight to Project, so derivation needs every
            // non-folder first item to be a Project.
            if(!item.isFolder()) {
                Project project = (Project)item;
                // These three folder ids yield 10 without looking at location, e.g. folder_id -7
                // gives 10 even when location is null.
                if(project.folder_id != -2 && project.folder_id != -7 && project.folder_id != -3) {
                    String location = project.location;
                    // Location is compared ignoring case, so "Outbox:S2S" and "S2S_ME" also give
                    // 10. A null or any other location with an ordinary folder_id, e.g. folder_id
                    // 4 with location "inbox", gives 11.
                    if(location != null && StringsKt.equals(location, "outbox:s2s", true)) {
                        type = 10;
                    }
                    else {
                        String location2 = project.location;
                        if(location2 != null && StringsKt.equals(location2, "s2s_me", true)) {
                            type = 10;
                        }
                        else {
                            type = 11;
                        }
                    }
                }
                else {
                    type = 10;
                }
                requestedType = type;
            }
            else {
                requestedType = 2;
            }
        }
        return requestedType;
    }

    /**
     * Holds the factory method; the marker constructor only forwards to the private one so the
     * static factory field can be built.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Picks the dialog variant from the design flag and the number of selected items
        public final DeleteDialogFactory create(Context context, List<? extends IMultiSelectItem> list) {
            DeleteDialogFactory newDesignSingleDialog = null;
            // Trace: without the new design, zero or one item enters this branch and more than one
            // goes to LegacyMultiDialog; with the new design, every size enters.
            if(AppUtils.hasNewDesign(context) || list.size() <= 1) {
                if(!AppUtils.hasNewDesign(context) && !list.isEmpty() && list.size() == 1) {
                    newDesignSingleDialog = new LegacySingleDialog(list);
                }
                else if(AppUtils.hasNewDesign(context) && !list.isEmpty() && list.size() > 1) {
                    newDesignSingleDialog = new NewDesignMultiDialog(list);
                }
                else {
                    newDesignSingleDialog = new NewDesignSingleDialog(list);
                }
            }
            else {
                newDesignSingleDialog = new LegacyMultiDialog(list);
            }
            return newDesignSingleDialog;
        }
    }

    /**
     * Multi-item legacy text: every getter returns a fixed resource, so neither the count nor the
     * kinds of the selected items affect it. NewDesignMultiDialog reuses it as its fallback.
     */
    private static final class LegacyMultiDialog extends DeleteDialogFactory {
        public LegacyMultiDialog(Collection<? extends IMultiSelectItem> collection) {
            super(collection);
        }

        @Override
        public String getCancelText(Context context) {
            return context.getString(R.string.cancel);
        }

        @Override
        public String getMessage(Context context) {
            return context.getString(R.string.delete_projects);
        }

        @Override
        public String getPositiveText(Context context) {
            return context.getString(R.string.delete_dialog_positive);
        }

        @Override
        public String getTitle(Context context) {
            return context.getString(R.string.delete);
        }
    }

    /**
     * Single-item legacy text chosen from the first item; NewDesignSingleDialog reuses it for
     * folders.
     */
    private static final class LegacySingleDialog extends DeleteDialogFactory {
        public LegacySingleDialog(Collection<? extends IMultiSelectItem> collection) {
            super(collection);
        }

        @Override
        public String getCancelText(Context context) {
            return context.getString(R.string.cancel);
        }

        /**
         * The first item is checked in this order: folder (shared-with-me folder text, else the
         * folder text with its name), folder_id -2, location "s2s_me", location "outbox:s2s", then
         * isDeleteUndone. Because folder_id comes before location, a Project in folder -2 whose
         * location is "s2s_me" still gets the shared-with-me text.
         */
        @Override
        public String getMessage(Context context) {
            String message;
            boolean isInboxS2s = false;
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                if(!(item instanceof Project)) {
                    // An item that is neither a folder nor a Project gets the shared-with-me text.
                    return context.getString(R.string.dialog_factory_delete_shared_with_me_project_message);
                }
                boolean isOutboxS2s = false;
                Project project = (Project)item;
                if(project.folder_id == -2) {
                    return context.getString(R.string.dialog_factory_delete_shared_with_me_project_message);
                }
                if(project.location != null && StringsKt.equals(project.location, "s2s_me", true)) {
                    isInboxS2s = true;
                }
                if(isInboxS2s) {
                    message = context.getString(R.string.dialog_factory_delete_inbox_s2s_message);
                }
                else {
                    if(project.location != null && StringsKt.equals(project.location, "outbox:s2s", true)) {
                        isOutboxS2s = true;
                    }
                    if(isOutboxS2s) {
                        message = context.getString(R.string.dialog_factory_delete_shared_outbox_project_message);
                    }
                    else {
                        // isDeleteUndone true selects the plain delete message; false selects the
                        // cannot-be-undone variant.
                        if(project.isDeleteUndone()) {
                            message = context.getString(R.string.delete_project_message);
                        }
                        else {
                            message = context.getString(R.string.delete_project_message_cannot_be_undone);
                        }
                    }
                }
            }
            else if(((Folder)item).isSharedWithMe()) {
                message = context.getString(R.string.dialog_factory_delete_shared_folder_message);
            }
            else {
                // The item's name fills the resource's placeholder, e.g. a folder named "Taxes"
                // puts "Taxes" there. The result is parsed as HTML in legacy mode (flag 0), and
                // toString drops the markup so the dialog gets plain text.
                message = HtmlCompat.fromHtml(context.getString(R.string.dialog_factory_delete_folder_message, item.getName()), 0).toString();
                return message;
            }
            return message;
        }

        @Override
        public String getPositiveText(Context context) {
            return context.getString(R.string.delete_dialog_positive);
        }

        /**
         * A folder gets the folder title whether or not it is shared. A Project whose location is
         * "outbox:s2s" in any case gets its own title, and every other item gets the generic one.
         */
        @Override
        public String getTitle(Context context) {
            int titleRes;
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                if(item instanceof Project) {
                    String location = ((Project)item).location;
                    if(location != null && StringsKt.equals(location, "outbox:s2s", true)) {
                        titleRes = R.string.delete_dialog_title_outbox_s2s;
                    }
                    else {
                        titleRes = R.string.delete_dialog_title;
                    }
                }
                else {
                    titleRes = R.string.delete_dialog_title;
                }
            }
            else {
                ((Folder)item).isSharedWithMe();
                titleRes = R.string.dialog_factory_delete_folder;
            }
            return context.getString(titleRes);
        }
    }

    /**
     * Multi-item new-design text. Every decision reads only the first item, and the selection
     * count appears only in the default message.
     */
    private static final class NewDesignMultiDialog extends DeleteDialogFactory {
        /**
         * Kotlin lazy, so the legacy fallback is built at most once and only when a folder or
         * mixed selection needs it.
         */
        private final kotlin.Lazy lazyLegacyMulti;

        private final DeleteDialogFactory.LegacyMultiDialog getLegacyMultiDialog() {
            return (DeleteDialogFactory.LegacyMultiDialog)this.lazyLegacyMulti.getValue();
        }

        /**
         * Copies the Project items into a scratch list and compares sizes. The result is true when
         * every item is a Project, and also true for an empty collection since 0 equals 0.
         */
        private final boolean allAreProjects() {
            Iterable<IMultiSelectItem> items = this.getItems();
            Collection<IMultiSelectItem> destination = new ArrayList<>();
            for(IMultiSelectItem item : items) {
                if(item instanceof Project) {
                    destination.add(item);
                }
            }
            return destination.size() == this.getItems().size();
        }

        public NewDesignMultiDialog(Collection<? extends IMultiSelectItem> collection) {
            super(collection);
            // The lambda captures the collection passed to this constructor, so the fallback sees
            // the same items.
            this.lazyLegacyMulti = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<LegacyMultiDialog>() {
                @Override
                public final LegacyMultiDialog invoke() {
                    return new LegacyMultiDialog(collection);
                }
            });
        }

        @Override
        public String getCancelText(Context context) {
            return context.getString(R.string.cancel);
        }

        /**
         * Checks run in this order: a filled-form first item, then a mixed selection (legacy
         * text), then the first Project's folder_id and flags. The count-based message is the
         * result when none of the later cases match.
         */
        @Override
        public String getMessage(Context context) {
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            FilledFormsResponse.Data.DataInner dataInner = (FilledFormsResponse.Data.DataInner)(item instanceof FilledFormsResponse.Data.DataInner ? item : null);
            // Only the first item is tested, so a selection that starts with a filled-form entry
            // gets the filled-forms text whatever the other items are.
            if(dataInner != null) {
                return context.getString(R.string.delete_dialog_message_delete_filled_forms_multiselect_new_design);
            }
            if(!this.allAreProjects()) {
                return this.getLegacyMultiDialog().getMessage(context);
            }
            String severalItemsFormat = context.getString(R.string.delete_dialog_message_new_design_several_items);
            // The count fills the format's placeholder, e.g. three selected projects pass 3;
            // Arrays.copyOf only copies the one-element argument array.
            String message = String.format(severalItemsFormat, Arrays.copyOf(new Object[]{Integer.valueOf(this.getItems().size())}, 1));
            if(!item.isFolder()) {
                if(!(item instanceof Project)) {
                    return context.getString(R.string.delete_dialog_message_delete_forever_multiselect_new_design);
                }
                Project project = (Project)item;
                long folderId = project.folder_id;
                int stringRes;
                // Folder ids -10 and -9 select the outbox-universal text; -1, -11 or an L2F
                // project select the inbox-universal text.
                if(folderId != -10 && folderId != -9) {
                    if(folderId != -1 && folderId != -11 && !project.isL2F()) {
                        // Kotlin's StringsKt.equals accepts a null location and then matches
                        // nothing. The remaining cases are tried in order, the first match
                        // winning: "s2s_me", shared with me, shared outbox, then "outbox:s2s".
                        if(StringsKt.equals(project.location, "s2s_me", true)) {
                            message = context.getString(R.string.delete_dialog_message_delete_forever_multiselect_new_design);
                        }
                        else {
                            if(!project.isSharedWithMe()) {
                                if(project.isSharedOutbox()) {
                                    message = context.getString(R.string.delete_dialog_message_outbox_shared_multiselect_new_design);
                                }
                                else {
                                    // A project in an ordinary folder with no special location or
                                    // sharing keeps the count message built above.
                                    if(!StringsKt.equals(project.location, "outbox:s2s", true)) {
                                        return message;
                                    }
                                    message = context.getString(R.string.delete_dialog_message_outbox_universal_v2_multiselect_new_design);
                                }
                                return message;
                            }
                            message = context.getString(R.string.delete_dialog_message_delete_shared_item_multiselect_new_design);
                        }
                        return message;
                    }
                    stringRes = R.string.delete_dialog_message_inbox_universal_multiselect_new_design;
                }
                else {
                    stringRes = R.string.delete_dialog_message_outbox_universal_multiselect_new_design;
                }
                message = context.getString(stringRes);
            }
            else {
                // A first item that reports isFolder uses the legacy multi message.
                message = this.getLegacyMultiDialog().getMessage(context);
            }
            return message;
        }

        @Override
        public String getPositiveText(Context context) {
            // Defaults to the new-design confirm text; mixed selections and folder first items
            // keep it.
            String positiveText = context.getString(R.string.delete_dialog_positive_new_design);
            if(!this.allAreProjects()) {
                return positiveText;
            }
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                if(item instanceof Project) {
                    Project project = (Project)item;
                    // Only a first Project with no s2s location that is not shared with me, not in
                    // folder -9 or -10 and not a shared outbox keeps the default. Anything else
                    // falls through to the plain delete text. Unlike getMessage, folder ids -1 and
                    // -11 and isL2F play no part here.
                    if(!StringsKt.equals(project.location, "s2s_me", true) && !StringsKt.equals(project.location, "outbox:s2s", true) && !project.isSharedWithMe()) {
                        long folderId = project.folder_id;
                        if(folderId != -9 && folderId != -10 && !project.isSharedOutbox()) {
                            return positiveText;
                        }
                    }
                }
                positiveText = context.getString(R.string.delete);
            }
            return positiveText;
        }

        @Override
        public String getTitle(Context context) {
            // Same leading checks as getMessage: a filled-form first item comes first, then a
            // mixed selection, which takes the legacy multi title.
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            FilledFormsResponse.Data.DataInner dataInner = (FilledFormsResponse.Data.DataInner)(item instanceof FilledFormsResponse.Data.DataInner ? item : null);
            if(dataInner != null) {
                return context.getString(R.string.delete_filled_form_multiselect_title_new_design);
            }
            if(!this.allAreProjects()) {
                return this.getLegacyMultiDialog().getTitle(context);
            }
            String title = context.getString(R.string.delete_dialog_title_new_design);
            if(!item.isFolder()) {
                // The cast relies on allAreProjects having passed above.
                Project project = (Project)item;
                int titleRes;
                boolean isInboxS2s = StringsKt.equals(project.location, "s2s_me", true);
                // Either s2s location gives the sign-request title, and shared-with-me or folder
                // -9/-10 gives the delete-document title. A shared outbox gives the
                // shared-document title, and anything else keeps the default new-design title.
                if(!isInboxS2s && !StringsKt.equals(project.location, "outbox:s2s", true)) {
                    if(!project.isSharedWithMe()) {
                        long folderId = project.folder_id;
                        if(folderId != -9 && folderId != -10) {
                            if(!project.isSharedOutbox()) {
                                return title;
                            }
                            titleRes = R.string.delete_dialog_title_shared_document_multiselect_new_design;
                        }
                        else {
                            titleRes = R.string.delete_dialog_title_delete_document_multiselect_new_design;
                        }
                    }
                    else {
                        titleRes = R.string.delete_dialog_title_delete_document_multiselect_new_design;
                    }
                }
                else {
                    titleRes = R.string.delete_dialog_title_sign_request_multiselect_new_design;
                }
                title = context.getString(titleRes);
            }
            else {
                title = this.getLegacyMultiDialog().getTitle(context);
            }
            return title;
        }
    }

    /**
     * Single-item new-design text. Folder items reuse the legacy single dialog for message and
     * title, but not for the confirm text.
     */
    private static final class NewDesignSingleDialog extends DeleteDialogFactory {
        /**
         * Built at most once, and only when a folder item needs the legacy message or title.
         */
        private final kotlin.Lazy lazyLegacySingle;

        private final DeleteDialogFactory.LegacySingleDialog getLegacySingleDialog() {
            return (DeleteDialogFactory.LegacySingleDialog)this.lazyLegacySingle.getValue();
        }

        public NewDesignSingleDialog(Collection<? extends IMultiSelectItem> collection) {
            super(collection);
            this.lazyLegacySingle = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<LegacySingleDialog>() {
                @Override
                public final LegacySingleDialog invoke() {
                    return new LegacySingleDialog(collection);
                }
            });
        }

        @Override
        public String getCancelText(Context context) {
            return context.getString(R.string.cancel);
        }

        /**
         * A folder first item takes the legacy single message. Other items branch on their type,
         * and a Project is checked on folder_id before location and sharing flags.
         */
        @Override
        public String getMessage(Context context) {
            String message;
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                // A filled-form entry gets its own text before any Project checks.
                if(item instanceof FilledFormsResponse.Data.DataInner) {
                    message = context.getString(R.string.delete_dialog_message_delete_filled_forms_new_design);
                }
                else if(item instanceof Project) {
                    Project project = (Project)item;
                    // Folder ids -10 or -9 give the outbox-universal text, and -1 or -11 give the
                    // inbox-universal text. An L2F project in any other folder also gets the
                    // inbox-universal text.
                    if(project.folder_id == -10 || project.folder_id == -9) {
                        message = context.getString(R.string.delete_dialog_message_outbox_universal_new_design);
                    }
                    else {
                        if(!(project.folder_id == -1 || project.folder_id == -11)) {
                            if(!project.isL2F()) {
                                String location = project.location;
                                // Then the "s2s_me" location, shared with me, shared outbox and
                                // the "outbox:s2s" location are tried in that order, the first
                                // match winning.
                                if(location != null && StringsKt.equals(location, "s2s_me", true)) {
                                    message = context.getString(R.string.delete_dialog_message_delete_forever_new_design);
                                }
                                else {
                                    if(!project.isSharedWithMe()) {
                                        if(!project.isSharedOutbox()) {
                                            String location2 = project.location;
                                            if(location2 != null && StringsKt.equals(location2, "outbox:s2s", true)) {
                                                message = context.getString(R.string.delete_dialog_message_outbox_universal_v2_new_design);
                                            }
                                            else {
                                                // In the default case the project's name fills the
                                                // one-item text, e.g. a project named "Lease" puts
                                                // "Lease" in the placeholder.
                                                String format = context.getString(R.string.delete_dialog_message_new_design_one_item);
                                                message = String.format(format, Arrays.copyOf(new Object[]{project.getName()}, 1));
                                            }
                                            return message;
                                        }
                                        message = context.getString(R.string.delete_dialog_message_outbox_shared_new_design);
                                    }
                                    else {
                                        message = context.getString(R.string.delete_dialog_message_delete_shared_item_new_design);
                                    }
                                }
                            }
                            else {
                                message = context.getString(R.string.delete_dialog_message_inbox_universal_new_design);
                            }
                            return message;
                        }
                        message = context.getString(R.string.delete_dialog_message_inbox_universal_new_design);
                    }
                }
                else {
                    // Any non-folder item that is neither a filled-form entry nor a Project gets
                    // the delete-forever text.
                    message = context.getString(R.string.delete_dialog_message_delete_forever_new_design);
                }
                return message;
            }
            else {
                return this.getLegacySingleDialog().getMessage(context);
            }
        }

        /**
         * Folders and ordinary Projects get the new-design confirm text. A Project with an s2s
         * location, shared with me, a shared outbox or in folder -9/-10 gets the plain delete
         * text, as does every other non-folder item, filled-form entries included.
         */
        @Override
        public String getPositiveText(Context context) {
            String positiveText;
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                if(item instanceof Project && !StringsKt.equals(((Project)item).location, "s2s_me", true) && !StringsKt.equals(((Project)item).location, "outbox:s2s", true) && !((Project)item).isSharedWithMe() && ((Project)item).folder_id != -9 && ((Project)item).folder_id != -10 && !((Project)item).isSharedOutbox()) {
                    positiveText = context.getString(R.string.delete_dialog_positive_new_design);
                }
                else {
                    positiveText = context.getString(R.string.delete);
                }
            }
            else {
                positiveText = context.getString(R.string.delete_dialog_positive_new_design);
            }
            return positiveText;
        }

        @Override
        public String getTitle(Context context) {
            // The default title is read up front but returned only for an ordinary Project.
            String title = context.getString(R.string.delete_dialog_title_new_design);
            IMultiSelectItem item = CollectionsKt.elementAtOrNull(this.getItems(), 0);
            if(!item.isFolder()) {
                // For a Project the order is: s2s location (sign request), shared with me (delete
                // document), folder -9 or -10 (delete document), shared outbox (shared document).
                if(item instanceof Project) {
                    Project project = (Project)item;
                    boolean isInboxS2s = StringsKt.equals(project.location, "s2s_me", true);
                    boolean isOutboxS2s = StringsKt.equals(project.location, "outbox:s2s", true);
                    if(!isInboxS2s && !isOutboxS2s) {
                        if(!project.isSharedWithMe()) {
                            if(!(project.folder_id == -9 || project.folder_id == -10)) {
                                if(!project.isSharedOutbox()) {
                                    return title;
                                }
                                return context.getString(R.string.delete_dialog_title_shared_document_new_design);
                            }
                            return context.getString(R.string.delete_dialog_title_delete_document_new_design);
                        }
                        return context.getString(R.string.delete_dialog_title_delete_document_new_design);
                    }
                    return context.getString(R.string.delete_dialog_title_sign_request_new_design);
                }
                // Any other non-folder item, not only a filled-form entry, gets the filled-form
                // title.
                return context.getString(R.string.delete_filled_form_title_new_design);
            }
            // Folders take the legacy single title, which for a folder is the folder title.
            return this.getLegacySingleDialog().getTitle(context);
        }
    }
}
