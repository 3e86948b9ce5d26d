/*
 * Flattens a status response into one record through create, taking the first role, task and
 * document. It also defines the integer codes used for status fields.
 */
package com.dalreza.s2s.model.data;

import com.dalreza.s2s.model.response.S2SStatusResponse;

import java.util.List;

public class S2SStatus {
    public String title;
    public long flowId;
    public long id;
    public boolean documentId;
    public long roleId;
    public String ersd;
    public boolean isHipaaAllowed;
    public boolean isDocumentIdAllowed;
    public long taskId;
    public List<S2SRecipient> recipients;
    public List<S2SDocument> documents;
    public long schemeId;
    public String flowExpiration;
    public String flowStart;
    public String password;
    public boolean hippa;
    public int status;
    public int scheduledStatus;
    public long systemId;
    public String authWithSocial;
    public String authWithPhone;
    public String authWithPhoto;

    /**
     * create never fills statuses, recipients, documents or id, so they stay null or zero until
     * set elsewhere.
     */
    public List<S2SStatusHistory> statuses;

    public static final int STATUS_OPENED = 5;
    public static final int STATUS_COMPLETED = 7;
    public static final int STATUS_DECLINED = 8;
    public static final int STATUS_EXPIRED = 9;
    /**
     * Shares the value 5 with STATUS_OPENED, so comparing status by value can't tell the two
     * apart.
     */
    public static final int STATUS_IN_PROGRESS = STATUS_OPENED;
    public static final int STATUS_SENT = 4;
    public static final int SCHEDULED_STATUS_SENT = 0;

    /**
     * Reads index 0 of roles, tasks and documents, so an empty list throws
     * IndexOutOfBoundsException. hipaa and displayTrackingId are compared with equals on the field
     * itself, so a null throws NullPointerException. "1" gives true, while "0" or "true" give
     * false.
     */
    public static S2SStatus create(S2SStatusResponse s2sInfo, boolean hippaAllowed, boolean documentIdAllowed, long systemId) {
        S2SStatus s2SStatus = new S2SStatus();
        s2SStatus.flowId = s2sInfo.data.id;
        s2SStatus.systemId = systemId;
        s2SStatus.title = s2sInfo.data.title;
        s2SStatus.flowStart = s2sInfo.data.flowStart;
        s2SStatus.roleId = s2sInfo.data.scheme.roles.get(0).id;
        s2SStatus.taskId = s2sInfo.data.scheme.tasks.get(0).id;
        s2SStatus.schemeId = s2sInfo.data.scheme.id;
        s2SStatus.flowExpiration = s2sInfo.data.scheme.tasks.get(0).expirationDate;
        s2SStatus.password = s2sInfo.data.password;
        s2SStatus.hippa = s2sInfo.data.documents.get(0).hipaa.equals("1");
        s2SStatus.documentId = s2sInfo.data.documents.get(0).displayTrackingId.equals("1");
        s2SStatus.ersd = s2sInfo.data.scheme.roles.get(0).ersd;
        s2SStatus.isHipaaAllowed = hippaAllowed;
        s2SStatus.isDocumentIdAllowed = documentIdAllowed;
        s2SStatus.status = s2sInfo.data.status;
        s2SStatus.scheduledStatus = s2sInfo.data.scheduledStatus;
        s2SStatus.authWithPhone = s2sInfo.data.scheme.roles.get(0).authWithPhone;
        s2SStatus.authWithSocial = s2sInfo.data.scheme.roles.get(0).authWithSocial;
        s2SStatus.authWithPhoto = s2sInfo.data.scheme.roles.get(0).authWithPhoto;
        return s2SStatus;
    }
}
