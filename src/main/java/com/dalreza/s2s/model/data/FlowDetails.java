/*
 * Flat local view of a signing flow, built from a server FlowResponse by fromResponse together
 * with caller-supplied read-only and template flags.
 */
package com.dalreza.s2s.model.data;

import java.util.List;

import api.model.FlowResponse;

public class FlowDetails {

    public long localId;
    public long id;
    public long timestamp;
    public String title;
    public String flowStart;
    public long taskId;
    public long roleId;
    public long schemeId;
    public int status;
    public int scheduledStatus;
    public String authWithPhone;
    public String authWithSocial;
    public String authWithPhoto;
    public String expirationDate;
    public String password;
    public boolean hipaa;
    public boolean displayTracking;
    public String ersd;
    public boolean readOnly;
    public boolean fromTemplate;

    public List<DocumentItem> documents;
    public List<Participant> participants;
    public List<HistoryEntry> history;

    /**
     * Reads only the first role, first task and first document, so an empty roles, tasks or
     * documents list throws IndexOutOfBoundsException. The localId argument is stored in
     * timestamp, and the documents, participants and history lists are left null.
     */
    public static FlowDetails fromResponse(FlowResponse response, boolean isReadOnly, boolean isFromTemplate, long localId) {
        FlowDetails flow = new FlowDetails();
        flow.id = response.data.id;
        flow.timestamp = localId;
        flow.title = response.data.title;
        flow.flowStart = response.data.flowStart;
        flow.roleId = response.data.scheme.roles.get(0).id;
        flow.taskId = response.data.scheme.tasks.get(0).id;
        flow.schemeId = response.data.scheme.id;
        flow.expirationDate = response.data.scheme.tasks.get(0).expirationDate;
        flow.password = response.data.password;
        // hipaa and displayTracking are true only when the server string is exactly "1". "0" or
        // any other text gives false, and a null string throws NullPointerException.
        flow.hipaa = response.data.documents.get(0).hipaa.equals("1");
        flow.displayTracking = response.data.documents.get(0).displayTrackingId.equals("1");
        flow.ersd = response.data.scheme.roles.get(0).ersd;
        flow.readOnly = isReadOnly;
        flow.fromTemplate = isFromTemplate;
        flow.status = response.data.status;
        flow.scheduledStatus = response.data.scheduledStatus;
        flow.authWithPhone = response.data.scheme.roles.get(0).authWithPhone;
        flow.authWithSocial = response.data.scheme.roles.get(0).authWithSocial;
        flow.authWithPhoto = response.data.scheme.roles.get(0).authWithPhoto;

        return flow;
    }
}
