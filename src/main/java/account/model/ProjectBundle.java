/*
 * Groups a Subscription, an AccountSummary, the user's UserInfo and a list of
 * FolderResponse.Folder2 entries into one holder. The constructor stores the references as given
 * in public fields.
 */
package account.model;

import app.account.model.AccountSummary;
import app.account.model.Subscription;

import com.dratavo.common_uses.data.entity.UserInfo;

import com.dalreza.my_account.model.response.FolderResponse;

import java.util.List;

public class ProjectBundle {
    public Subscription project;
    public AccountSummary plan;
    public UserInfo user;
    public List<FolderResponse.Folder2> accounts;

    public ProjectBundle(Subscription project, AccountSummary plan, UserInfo user, List<FolderResponse.Folder2> accounts) {
        this.project = project;
        this.plan = plan;
        this.user = user;
        this.accounts = accounts;
    }
}
