/*
 * Bundles a ContactAddress, a list of NamedPair clouds, a list of SettingsRecord connected clouds
 * and an AccountSummary into one holder. The constructor keeps the given references in public
 * fields.
 */
package account.model;

import app.account.model.AccountSummary;
import app.account.model.ContactAddress;
import app.account.model.NamedPair;
import app.account.model.SettingsRecord;

import java.util.List;

public class ProjectState {
    public ContactAddress project;
    public List<NamedPair> clouds;
    public List<SettingsRecord> connectedClouds;
    public AccountSummary subscription;

    public ProjectState(ContactAddress project, List<NamedPair> clouds, List<SettingsRecord> connectedClouds, AccountSummary subscription) {
        this.project = project;
        this.clouds = clouds;
        this.connectedClouds = connectedClouds;
        this.subscription = subscription;
    }
}
