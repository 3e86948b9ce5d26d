package app.common;

import com.utils.PreferencesUtils;

/**
 * The action names the server sends for projects and folders, in the order of the 0/1 flags of a
 * Mask: the "action" lists for Mask.action and the "manage" lists for Mask.manage.
 */
public final class ActionMasks {

    private ActionMasks() {
    }

    public static String[] getActionNames() {
        return PreferencesUtils.getProjectActions();
    }

    public static String[] getManageNames() {
        return PreferencesUtils.getProjectManageActions();
    }

    public static String[] getActionMasks() {
        return PreferencesUtils.getProjectActions();
    }

    public static String[] getManageMasks() {
        return PreferencesUtils.getProjectManageActions();
    }

    public static String[] getActionKeys() {
        return PreferencesUtils.getFolderActions();
    }

    public static String[] getManageKeys() {
        return PreferencesUtils.getFolderManageActions();
    }

    public static String[] projectTypes() {
        return PreferencesUtils.getProjectActions();
    }

    public static String[] folderTypes() {
        return PreferencesUtils.getFolderActions();
    }

    public static String[] projectLabels() {
        return PreferencesUtils.getProjectManageActions();
    }

    public static String[] folderLabels() {
        return PreferencesUtils.getFolderManageActions();
    }
}
