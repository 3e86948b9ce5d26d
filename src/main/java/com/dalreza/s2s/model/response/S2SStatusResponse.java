/*
 * Gson model of a flow status response. A result flag and a message wrap a data object. Data holds
 * the flow's identity and timing, its recipients, its scheme, its status numbers, the tasks
 * assigned with their additional documents, the finished documents and the status history.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SDocumentFinished;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.S2SScheme;
import com.dalreza.s2s.model.data.S2SStatusHistory;
import com.dalreza.s2s.model.data.S2STask;

import java.util.List;

public class S2SStatusResponse {
    @Expose
    public boolean result;
    @Expose
    public String message;

    @Expose
    public Data data;

    /**
     * The primitive fields id, status, scheduledStatus, iteration and parentId default to 0 when
     * their keys are missing, so a 0 cannot be told apart from an absent value.
     */
    public class Data {
        @Expose
        public long id;
        @Expose
        public String title;
        @Expose
        @SerializedName("flow_start")
        public String flowStart;
        @Expose
        @SerializedName("flow_name")
        public String flowName;
        @Expose
        public List<S2SRecipient> recipients;
        @Expose
        public S2SScheme scheme;
        @Expose
        public String password;
        @Expose
        public int status;
        @Expose
        @SerializedName("scheduled_status")
        public int scheduledStatus;
        @Expose
        public int iteration;
        @Expose
        @SerializedName("parent_id")
        public int parentId;
        /**
         * Each assigned task is typed with S2SAdditionalDocument as its document type, so the
         * nested documents are built as that class.
         */
        @Expose
        public List<S2STask<S2SAdditionalDocument>> tasksAssigned;
        @Expose
        public List<S2SDocumentFinished> documents;
        @Expose
        public List<S2SStatusHistory> history;
    }
}
