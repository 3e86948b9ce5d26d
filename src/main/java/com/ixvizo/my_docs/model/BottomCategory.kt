/*
 * Defines the bottom navigation categories, each with a parent tag, an icon and optionally a root
 * folder id, and builds the list shown for a category from the database. A caller picks a
 * category, often by tag through the companion lookup, then subscribes to getFromDb, which loads
 * the category's root folder or folders and resolves further DAO queries with blockingGet inside
 * flatMap. Each result is a MyDocsStructureNewDesign whose data is either a flat folder list or a
 * mixed list of RecyclerAdapterTitle headers followed by their rows. Categories without an
 * override get a Single that never emits, and getNormalizedName turns the constant name into a
 * display label.
 */
package com.ixvizo.my_docs.model

import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDaoNewDesign
import com.ixvizo.utils.RecyclerAdapterTitle
import com.dratavo.R
import com.dratavo.common_uses.data.containers.ContainerSecond
import com.dratavo.mydocs.data.Folder
import io.reactivex.Single

/**
 * folderId defaults to -1 for categories that have no root folder, which in the shown entries is
 * only AddNew.
 */
enum class BottomCategory(val parentTagName: String, val folderId: Long = -1L, val icon: Int) {
    Documents("bottom_docs", folderId = Folder.MY_BOX_FOLDER_ID, icon = R.drawable.bottom_docs_icon) {
        // All nested queries use blockingGet, so they block whatever thread runs the flatMap after
        // the root folder arrives.
        override fun getFromDb(db: MyDocsDaoNewDesign): Single<MyDocsStructureNewDesign> {
            return db.getFolder(Folder.MY_BOX_FOLDER_ID).flatMap {
                val recentProjects = db.getRecentProjects().blockingGet()

                val groupFolders = mutableListOf<Folder>()
                // Subfolders are the rows one level below the root folder that share its
                // startingLocation; the list is mutable so that pinned folders can be taken out of
                // it.
                val mySubfolders =
                    db.getSubFolders(it.startingLocation, it.locationLevel + 1).blockingGet().toMutableList()

                val encryptedFolder = mySubfolders.find { it.id == Folder.ENCRYPTED_FOLDER_ID } // "Encrypted Files"
                val unsortedFolder = mySubfolders.find { it.id == Folder.MY_BOX_UNSORTED_FOLDER_ID } // "Unsorted"
                // Removing before adding keeps each pinned folder from showing twice, and the add
                // order puts Unsorted first and Encrypted second when both exist.
                unsortedFolder?.let { mySubfolders.remove(it) }
                encryptedFolder?.let { mySubfolders.remove(it) }
                unsortedFolder?.let { groupFolders.add(it) }
                encryptedFolder?.let { groupFolders.add(it) }

                // Shared with me and Templates follow the pinned folders, and the remaining
                // subfolders come after them in the order the query returned.
                groupFolders.add(db.getFolder(Folder.SHARED_WITH_ME_FOLDER_ID).blockingGet()) // "Shared with me"
                groupFolders.add(db.getFolder(Folder.TEMPLATES_FOLDER_ID).blockingGet()) // "Templates"
                groupFolders.addAll(mySubfolders)

                val smartFolder = db.getFolder(Folder.SMART_FOLDER_ID).blockingGet()
                val smartFolders = db.getSubFolders(smartFolder.startingLocation, it.locationLevel + 1).blockingGet()
                // Row order for the list: recent title and projects, folders title and folders,
                // optional smart folders section, then a "more" title with the suggested documents folder.
                val groupData = arrayListOf<Any>().apply {
                    add(
                        RecyclerAdapterTitle(
                            R.drawable.my_docs_title_recent_fire_icon_new_design,
                            R.string.recent_documents
                        )
                    )
                    addAll(recentProjects)
                    add(
                        RecyclerAdapterTitle(
                            R.drawable.my_docs_title_folders_icon_new_design,
                            R.string.my_docs_title_folders_new_design
                        )
                    )
                    addAll(groupFolders)
                    // The smart folders header appears only when the smart folders query returned
                    // at least one folder, so an empty section never shows a bare title.
                    if (smartFolders.isNotEmpty()) {
                        add(
                            RecyclerAdapterTitle(
                                R.drawable.my_docs_title_folders_icon_new_design,
                                R.string.my_docs_title_smart_folders_new_design
                            )
                        )
                        addAll(smartFolders)
                    }
                    add(RecyclerAdapterTitle(R.drawable.my_docs_title_more_icon_new_design, R.string.more))
                    add(db.getFolder(Folder.SUGGESTED_DOCUMENTS_FOLDER_ID).blockingGet())
                }

                // Only this category turns off multiselect; the other builders keep the Builder's
                // own setting.
                return@flatMap Single.just(
                    MyDocsStructureNewDesign.Builder().setData(groupData)
                        .isMultiselectAvailable(false).build()
                )
            }
        }
    },
    Cloud("bottom_cloud", folderId = Folder.CLOUD_FOLDER_ID, icon = R.drawable.bottom_cloud_icon) {
        override fun getFromDb(db: MyDocsDaoNewDesign): Single<MyDocsStructureNewDesign> {
            return db.getFolder(Folder.CLOUD_FOLDER_ID).flatMap {
                val cloud = db.getSubFolders(it.startingLocation, it.locationLevel + 1)
                    .blockingGet()
                    .filter { f -> f.id != Folder.CLOUD_FOLDER_ID }
                return@flatMap Single.just(MyDocsStructureNewDesign.Builder().setData(cloud).build())
            }
        }
    },
    /**
     * No getFromDb override, so this category's Single never emits or completes and a subscriber
     * waits indefinitely.
     */
    AddNew("bottom_plus", icon = R.drawable.bottom_plus_icon),
    /**
     * Shares folderId MY_BOX_FOLDER_ID with Documents; its content comes from the in box and out
     * box folders instead.
     */
    InOutBox("bottom_inoutbox", folderId = Folder.MY_BOX_FOLDER_ID, icon = R.drawable.bottom_inoutbox_icon) {
        override fun getFromDb(db: MyDocsDaoNewDesign): Single<MyDocsStructureNewDesign> {
            // zip waits for both root folders and pairs them, with first holding the in box and
            // second the out box.
            return Single.zip<Folder, Folder, ContainerSecond<Folder, Folder>>(
                db.getFolder(Folder.IN_BOX_FOLDER_ID),
                db.getFolder(Folder.OUT_BOX_FOLDER_ID)
            ) { f1, f2 -> ContainerSecond(f1, f2) }
                .flatMap {
                    val inFolders =
                        db.getSubFolders(it.first.startingLocation, it.first.locationLevel + 1).blockingGet()
                    val outFolders =
                        db.getSubFolders(it.second.startingLocation, it.second.locationLevel + 1).blockingGet()

                    // Only the listed ids are kept for each section, so other subfolders of the in
                    // and out roots are never shown; the signature folder is always appended to the
                    // received section.
                    val inboxFolders = inFolders.filter { f ->
                        f.id == Folder.IN_BOX_EMAIL_FOLDER_ID || f.id == Folder.IN_BOX_FAX_FOLDER_ID
                    }.toMutableList().apply { add(db.getFolder(Folder.SIGNATURE_FOLDER_ID).blockingGet()) }
                    val sent = outFolders.filter {
                        it.id == Folder.OUT_BOX_EMAIL_FOLDER_ID || it.id == -10L || it.id == Folder.USPS_MAIL_FOLDER_ID
                    }
                    // The collaboration history section takes only the send to sign, share and L2F
                    // out box folders.
                    val history = outFolders.filter {
                        it.id == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID || it.id == Folder.OUT_BOX_SHARE_FOLDER_ID || it.id == Folder.OUT_BOX_L2F_FOLDER_ID
                    }

                    // The list holds three header and folder groups: received, sent and
                    // collaboration history, in that order.
                    val data = arrayListOf<Any>().apply {
                        add(
                            RecyclerAdapterTitle(
                                R.drawable.my_docs_title_received_icon_new_design,
                                R.string.received_title_new_design
                            )
                        )
                        addAll(inboxFolders)
                        add(
                            RecyclerAdapterTitle(
                                R.drawable.my_docs_title_sent_icon_new_design,
                                R.string.sent_title_new_design
                            )
                        )
                        addAll(sent)
                        add(
                            RecyclerAdapterTitle(
                                R.drawable.my_docs_title_collaboration_history_icon_new_design,
                                R.string.collaboration_history_title_new_design
                            )
                        )
                        addAll(history)
                    }

                    return@flatMap Single.just(
                        MyDocsStructureNewDesign.Builder().setData(data).build()
                    )

                }
        }

        override fun getNormalizedName() : String {
            // The lookahead splits before each capital letter and the leading empty piece is
            // dropped, so "InOutBox" gives In, Out, Box and the label becomes "In/Out Box".
            val nameParts = this.name.split("(?=\\p{Upper})".toRegex()).filter { it.isNotEmpty() }
            return "${nameParts[0]}/${nameParts[1]} ${nameParts[2]}"
        }
    },
    TrashBin("bottom_trashbin", folderId = Folder.TRASH_BIN_ID, icon = R.drawable.bottom_trashbin_icon) {
        override fun getFromDb(db: MyDocsDaoNewDesign): Single<MyDocsStructureNewDesign> {
            return db.getFolder(Folder.TRASH_BIN_ID).flatMap {
                val before =
                    db.getSubFolders(it.startingLocation, it.locationLevel + 1).blockingGet()
                var after = before

                // Looks for the first subfolder of the trash bin with id 0; -1 means there is none
                // and the list is used unchanged.
                val unsortedPosition = before.indexOfFirst { it.id == 0L }
                // swap locations to place "unsorted" to documents

                if (unsortedPosition != -1) {
                    val unsorted = before[unsortedPosition]
                    val documents = before[unsortedPosition + 1]

                    // A copy is swapped so the id 0 folder moves one place down and its former
                    // next neighbour takes its slot, for example [A, 0, B] becomes [A, B, 0].
                    after =
                        before.toMutableList().apply {
                            set(unsortedPosition + 1, unsorted)
                            set(unsortedPosition, documents)
                        }
                }

                return@flatMap Single.just(
                    MyDocsStructureNewDesign.Builder().setData(after).build()
                )
            }
        }

        // Only the trash bin overrides boxId; every other category reports 0.
        override val boxId: Long
            get() = Folder.TRASH_BIN_ID
    };

    open val boxId: Long = 0L

    /**
     * Returning Single.never() rather than an error means a category without an override shows no
     * data and raises nothing.
     */
    open fun getFromDb(db: MyDocsDaoNewDesign): Single<MyDocsStructureNewDesign> = Single.never()

    open fun getNormalizedName() : String {
        var normalizedName = ""
        // Each piece that begins with a capital is appended after a space, so "TrashBin" becomes "
        // Trash Bin" and trim gives "Trash Bin"; a one word name such as "Cloud" stays as it is.
        this.name.split("(?=\\p{Upper})".toRegex()).forEach{
            if (it.isNotEmpty()) normalizedName = "$normalizedName ${it}"
        }
        return normalizedName.trim()
    }

    companion object {

        /**
         * Linear search over all constants that returns the first whose tag equals the argument
         * exactly, or null when none matches; the shown tags are all distinct.
         */
        fun getCategoryByParentIdName(parentIdName: String): BottomCategory? {
            BottomCategory.values().forEach {
                if (it.parentTagName == parentIdName) return it
            }
            return null
        }
    }
}
