/*
 * Builds the JSON request body that starts a signing flow for one recipient, using the stored
 * default settings and a scheme id. createBody fills every field except the reminder, which keeps
 * its defaults.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.dalreza.s2s.model.data.LanraRoHolder;
import com.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class S2SCreateFlowBody {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("flow_start")
    public String flowStart;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("reminder")
    public Reminder reminder = new Reminder();
    @Expose
    @SerializedName("scheme_id")
    public long schemeId;
    @Expose
    @SerializedName("recipients")
    public List<S2SRecipient> recipients = null;

    public static S2SCreateFlowBody createBody(String title, LanraRoHolder settings, S2SRecipient recipient, long schemeId){
        S2SCreateFlowBody body = new S2SCreateFlowBody();
        final List<S2SRecipient> recipients = new ArrayList<>();
        // The list always holds exactly the one recipient passed in.
        recipients.add(recipient);
        try {
            // A null or empty sending date, or one that fails to parse, leaves flowStart null;
            // only a parseable date goes through prepareDateForS2S.
            body.flowStart = (!TextUtils.isEmpty(settings.sendingDate)) ? DateUtils.prepareDateForS2S(settings.sendingDate) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            body.flowStart = null;
        }
        body.password = settings.password;
        body.schemeId = schemeId;
        body.title = title;
        body.recipients = recipients;
        return body;
    }

    public class Reminder {
        @Expose
        @SerializedName("remind")
        public Integer remind = 1;
        @Expose
        @SerializedName("repeat")
        public Integer repeat = 1;
    }
}
