/*
 * Builds the Gson body that starts a flow from a scheme for a single recipient. The nested
 * ReminderBody is always created with remind and repeat set to 1. create copies the title,
 * password and scheme id, and it wraps the one recipient in a list.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.SigningSettings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils2;

public class SchemeFlowBody {

    /**
     * Non-static inner class, so each instance is created by its enclosing SchemeFlowBody
     * constructor.
     */
    public class ReminderBody {

        public ReminderBody() {
            remind = 1; //default 1
            repeat = 1; //default 1
        }

        @Expose
        @SerializedName("remind")
        public Integer remind;

        @Expose
        @SerializedName("repeat")
        public Integer repeat;
    }

    @Expose
    @SerializedName("reminder")
    public ReminderBody reminder;

    /**
     * A primitive long, so it is always present and defaults to 0 if never set.
     */
    @Expose
    @SerializedName("scheme_id")
    public long schemeId;

    @Expose
    @SerializedName("recipients")
    public List<Participant> recipients;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("flow_start")
    public String flowStart;

    /**
     * Every instance starts with a reminder; recipients stays null until create sets it.
     */
    public SchemeFlowBody() {
        reminder = new ReminderBody();
        recipients = null;
    }

    public static SchemeFlowBody create(String title,
                                        SigningSettings signingSettings,
                                        Participant recipient,
                                        long schemeId) {

        SchemeFlowBody schemeFlowBody = new SchemeFlowBody();
        // The lone recipient is wrapped in a new list, and a null recipient would still give a
        // one-element list.
        List<Participant> recipients = new ArrayList<>();
        recipients.add(recipient);
        try {
            schemeFlowBody.flowStart = !TextUtils.isEmpty(signingSettings.senderEmail) ?
                    DateUtils2.addTenHours(signingSettings.senderEmail) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            schemeFlowBody.flowStart = null;
        }
        // The password is copied unchanged, so a null or empty value passes straight through.
        schemeFlowBody.password = signingSettings.password;
        schemeFlowBody.schemeId = schemeId;
        schemeFlowBody.title = title;
        schemeFlowBody.recipients = recipients;
        return schemeFlowBody;
    }
}
