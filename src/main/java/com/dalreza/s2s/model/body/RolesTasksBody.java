/*
 * Builds the Gson body that updates an existing flow's role and task from FlowDetails. The auth
 * fields are copied as they are, since FlowDetails already holds them as strings. Only
 * twoFactorAuth and security are derived here.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.FlowDetails;
import com.dalreza.s2s.model.data.Role;
import com.dalreza.s2s.model.data.SignatureRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils2;

public class RolesTasksBody {

    @Expose
    String title;

    @Expose
    List<Role> roles;

    @Expose
    List<SignatureRequest<AdditionalDocument>> tasks;

    /**
     * Unlike FlowBody, the role and task carry flow.roleId and flow.taskId, and no documents or
     * attachments are included.
     */
    public static RolesTasksBody create(FlowDetails flow, boolean isS2SPlan) {
        RolesTasksBody rolesTasksBody = new RolesTasksBody();

        List<Role> roles = new ArrayList<>();
        Role role = new Role();
        role.authWithPhone = flow.authWithPhone;
        role.authWithPhoto = flow.authWithPhoto;
        role.authWithSocial = flow.authWithSocial;
        role.ersd = flow.ersd;
        role.twoFactorAuth = isS2SPlan ? "1" : "0";
        // security is "1" for any non-empty flow.password and "0" for null or "".
        role.security = TextUtils.isEmpty(flow.password) ? "0" : "1";
        role.id = flow.roleId;
        roles.add(role);

        List<SignatureRequest<AdditionalDocument>> signatureRequests = new ArrayList<>();
        SignatureRequest<AdditionalDocument> signatureRequest = new SignatureRequest<>();
        try {
            // Empty or unparseable expiration dates become null, and the parse error is only
            // printed.
            signatureRequest.expirationDate = !TextUtils.isEmpty(flow.expirationDate) ?
                    DateUtils2.addTenHours(flow.expirationDate) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            signatureRequest.expirationDate = null;
        }
        signatureRequest.id = flow.taskId;
        signatureRequests.add(signatureRequest);

        rolesTasksBody.roles = roles;
        rolesTasksBody.tasks = signatureRequests;
        rolesTasksBody.title = flow.title;
        return rolesTasksBody;
    }
}
