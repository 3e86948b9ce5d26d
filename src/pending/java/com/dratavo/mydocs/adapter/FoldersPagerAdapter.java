/*
 * FragmentPagerAdapter with four fixed tabs of folder lists, in the order myBox, cloud, inbox and
 * outbox. getItem creates a fresh FoldersFragment per tab and gives it its index and a
 * large-screen flag. Folder data arrives separately: setFolderStructure stores the structure, and
 * refreshFolders then asks the FragmentProvider for each tab's fragment and pushes it a list built
 * by provideFolders. refreshFolders needs setFolderStructure to have run first, since every list
 * builder reads folderStructure.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.fragments.FoldersFragment;

import java.util.ArrayList;
import java.util.List;

public class FoldersPagerAdapter extends FragmentPagerAdapter {

    public static final int FRAGMENTS_COUNT = 4;

    /**
     * Returns the fragment the owner holds for a tab index, because the instances from getItem are
     * not kept here; a null result makes refreshFolders skip that tab.
     */
    public interface FragmentProvider {
        FoldersFragment getFragment(int position);
    }

    private Context context;
    private FolderStructure folderStructure;

    private FragmentProvider fragmentProvider;

    public FoldersPagerAdapter(Context context, FragmentManager fm, FragmentProvider provider) {
        super(fm);
        this.context = context;
        this.fragmentProvider = provider;
    }

    @Override
    public Fragment getItem(int position) {
        FoldersFragment fragment = new FoldersFragment();
        Bundle args = new Bundle();

        // The tab index is passed in the arguments under "tab".
        args.putInt("tab", position);
        fragment.setArguments(args);

        // Read from the large_screen boolean resource, so it follows the device configuration.
        fragment.isLargeScreen = context.getResources().getBoolean(R.bool.large_screen);

        return fragment;
    }

    public void refreshFolders() {
        List<Folder> folders = null;

        // If only tabs 0 and 2 return fragments, only those two get lists. A tab is also skipped
        // when its list is null, as happens for cloud when there is no cloud folder.
        for (int i = 0; i < FRAGMENTS_COUNT; i++) {
            FoldersFragment fragment = this.fragmentProvider.getFragment(i);

            if (fragment != null) {
                folders = provideFolders(i);
            }

            if (fragment != null && folders != null) {
                fragment.setFolderListAdapter(folders);
            }
        }
    }

    @Override
    public int getCount() {
        return FRAGMENTS_COUNT;
    }

    /**
     * myBox must exist. The list is myBox itself, then its subfolders, then template,
     * suggested_documents and smart, each added only if present.
     */
    private List<Folder> getMybox() {
        List<Folder> folders = new ArrayList<>();
        Folder myBox = folderStructure.rows.folders.get("myBox");

        folders.add(myBox);
        folders.addAll(myBox.subFolders.values());

        Folder template = folderStructure.rows.folders.get("template");
        if (template != null) {
            folders.add(template);
        }

        Folder suggestedDocuments = folderStructure.rows.folders.get("suggested_documents");
        if (suggestedDocuments != null) {
            folders.add(suggestedDocuments);
        }

        Folder smart = folderStructure.rows.folders.get("smart");
        if (smart != null) {
            folders.add(smart);
        }

        return folders;
    }

    /**
     * inBox must exist and contributes only its subfolders, not itself; the s2s_me and shared
     * entries are then appended as looked up.
     */
    private List<Folder> getInbox() {
        List<Folder> folders = new ArrayList<>();

        Folder inBox = folderStructure.rows.folders.get("inBox");
        folders.addAll(inBox.subFolders.values());
        folders.add(folderStructure.rows.folders.get("s2s_me"));
        folders.add(folderStructure.rows.folders.get("shared"));

        return folders;
    }

    /**
     * Returns null, not an empty list, when there is no cloud entry, so refreshFolders leaves that
     * tab's current list as it is.
     */
    private List<Folder> getCloud() {
        Folder cloud = folderStructure.rows.folders.get("cloud");

        if (cloud == null) {
            return null;
        }

        List<Folder> cloudFolders = new ArrayList<>();
        cloudFolders.addAll(cloud.subFolders.values());
        return cloudFolders;
    }

    /**
     * outbox must exist, and only its subfolders are listed.
     */
    private List<Folder> getOutbox() {
        List<Folder> folders = new ArrayList<>();
        Folder outBox = folderStructure.rows.folders.get("outbox");
        folders.addAll(outBox.subFolders.values());
        return folders;
    }

    public void setFolderStructure(FolderStructure folderStructure) {
        this.folderStructure = folderStructure;
        // This updates only the pager; the fragments receive their lists through refreshFolders.
        notifyDataSetChanged();
    }

    /**
     * Maps position to tab: 0 is myBox, 1 cloud, 2 inbox and 3 outbox; any other position yields
     * null.
     */
    private List<Folder> provideFolders(int position) {
        switch (position) {
            case 0:
                return getMybox();
            case 1:
                return getCloud();
            case 2:
                return getInbox();
            case 3:
                return getOutbox();
        }

        return null;
    }
}
