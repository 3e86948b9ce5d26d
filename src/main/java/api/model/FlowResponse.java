/*
 * Gson model for a flow reply. A result flag and a message wrap a FlowData, which holds the flow's
 * identifiers, scheme, status, tasks, participants, history and tracked documents.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.DocumentTracking;
import com.dalreza.s2s.model.data.HistoryEntry;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.Scheme;
import com.dalreza.s2s.model.data.SignatureRequest;

import java.util.List;

public class FlowResponse {
    @Expose
    public boolean result;

    @Expose
    public String message;

    @Expose
    public FlowData data;

    public class FlowData {
        @Expose
        @SerializedName("parent_id")
        public int parentId;

        @Expose
        public Scheme scheme;

        @Expose
        @SerializedName("flow_name")
        public String flowName;

        @Expose
        @SerializedName("flow_start")
        public String flowStart;

        @Expose
        @SerializedName("scheduled_status")
        public int scheduledStatus;

        /**
         * Unlike parentId, which is an int, the flow id is a long.
         */
        @Expose
        public long id;

        @Expose
        public int iteration;

        @Expose
        public String password;

        @Expose
        public int status;

        @Expose
        public String title;

        @Expose
        public List<SignatureRequest<AdditionalDocument>> tasksAssigned;

        @Expose
        public List<Participant> recipients;

        @Expose
        public List<HistoryEntry> history;

        @Expose
        public List<DocumentTracking> documents;
    }
}
