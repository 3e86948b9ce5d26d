/*
 * Supplies four fixed tabs of folder lists to a ViewPager, with positions 0 to 3 holding the
 * my-box, cloud, inbox and outbox folders. getItem only creates an empty FolderListFragment tagged
 * with its tab index. Folder data reaches the fragments later through updateFragments, which asks
 * the FragmentProvider for each existing fragment and passes it the folders taken from the
 * structure given to setFolderStructure. setFolderStructure must run before updateFragments,
 * because every tab reads folderStructure.
 */
package app.mydocs.list;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.fragments.FolderListFragment;

import java.util.ArrayList;
import java.util.List;

public class FolderPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private FolderStructure folderStructure;
    /**
     * Supplies the live fragment for a tab, or null if none exists yet.
     */
    private FragmentProvider fragmentProvider;

    public interface FragmentProvider {
        FolderListFragment getFragment(int position);
    }

    public FolderPagerAdapter(Context context, FragmentManager fm, FragmentProvider fragmentProvider) {
        super(fm);
        this.context = context;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Maps a tab index to its folder list; any index outside 0 to 3 yields null.
     */
    private List<Folder> getFoldersForTab(int pos) {
        switch (pos) {
            case 0:
                return getMyBoxFolders();
            case 1:
                return getCloudFolders();
            case 2:
                return getInboxFolders();
            case 3:
                return getOutboxFolders();
        }
        return null;
    }

    private List<Folder> getMyBoxFolders() {
        List<Folder> folders = new ArrayList<>();
        folders.add(folderStructure.rows.folders.get("myBox")); // my box
        // The myBox root comes first, followed by its subfolders; myBox must exist or this throws.
        folders.addAll(folderStructure.rows.folders.get("myBox").subFolders.values());
        // Optional folders are appended in a fixed order: template, suggested_documents, then
        // smart, each skipped when absent.
        Folder templateFolder = folderStructure.rows.folders.get("template");
        if (templateFolder != null) {
            folders.add(templateFolder);
        }
        Folder autopopulateFolder = folderStructure.rows.folders.get("suggested_documents");
        if (autopopulateFolder != null) {
            folders.add(autopopulateFolder);
        }
        Folder myFilledFolder = folderStructure.rows.folders.get("smart");
        if (myFilledFolder != null) {
            folders.add(myFilledFolder);
        }
        return folders;
    }

    private List<Folder> getInboxFolders() {
        List<Folder> folders = new ArrayList<>();
        folders.addAll(folderStructure.rows.folders.get("inBox").subFolders.values());
        folders.add(folderStructure.rows.folders.get("s2s_me"));
        folders.add(folderStructure.rows.folders.get("shared"));
        return folders;
    }

    private List<Folder> getOutboxFolders() {
        List<Folder> folders = new ArrayList<>();
        folders.addAll(folderStructure.rows.folders.get("outbox").subFolders.values());
        return folders;
    }

    private List<Folder> getCloudFolders() {
        // Without a cloud entry the tab gets null, and updateFragments then leaves that fragment's
        // folders unchanged.
        if( folderStructure.rows.folders.get("cloud") == null ) {
            return null;
        }
        List<Folder> folders = new ArrayList<>();
        folders.addAll(folderStructure.rows.folders.get("cloud").subFolders.values());
        return folders;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        FolderListFragment fragment = new FolderListFragment();
        Bundle args = new Bundle();

        // The tab index is the fragment's only argument.
        args.putInt("tab", position);

        fragment.setArguments(args);

        // Copied from a boolean resource onto the fragment.
        fragment.largeScreen = this.context.getResources().getBoolean(R.bool.large_screen);
        return fragment;
    }

    public void updateFragments() {
        List<Folder> folders = null;
        for (int i = 0; i < 4; ++i) {
            FolderListFragment fragment = fragmentProvider.getFragment(i);
            if( fragment != null ) {
                folders = getFoldersForTab(i);
            }
            // Skips tabs that have no fragment yet, and tabs whose folder list is null.
            if (fragment != null && folders != null) {
                fragment.setFolders(folders);
            }
        }
    }

    public void setFolderStructure(FolderStructure folders) {
        this.folderStructure = folders;
        // Notifies the pager only; the fragments' lists are refreshed by updateFragments.
        notifyDataSetChanged();
    }

}
