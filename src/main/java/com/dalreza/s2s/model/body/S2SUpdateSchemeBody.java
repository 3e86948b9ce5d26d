/*
 * Builds the JSON body that updates a scheme's title, its single role and its single task from a
 * stored S2SStatus. The role and task carry the ids saved in that status.
 */
package com.dalreza.s2s.model.body;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SRole;
import com.dalreza.s2s.model.data.S2SStatus;
import com.dalreza.s2s.model.data.S2STask;
import com.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class S2SUpdateSchemeBody {
    @Expose
    String title;
    @Expose
    List<S2SRole> roles;
    @Expose
    List<S2STask<S2SAdditionalDocument>> tasks;


    public static S2SUpdateSchemeBody createBody(S2SStatus s2SStatus, boolean is2fa) {
        S2SUpdateSchemeBody body = new S2SUpdateSchemeBody();
        List<S2SRole> roles = new ArrayList<>();
        S2SRole role = new S2SRole();
        // The auth flags are copied from the status unchanged, whereas the create-scheme body
        // converts booleans to "1" or "0".
        role.authWithPhone = s2SStatus.authWithPhone;
        role.authWithPhoto = s2SStatus.authWithPhoto;
        role.authWithSocial = s2SStatus.authWithSocial;
        role.ersd = s2SStatus.ersd;
        role.twoFactorAuth = is2fa ? "1" : "0";
        // Security is "1" only when the stored password is non-empty.
        role.security = TextUtils.isEmpty(s2SStatus.password) ? "0" : "1";
        role.id = s2SStatus.roleId;
        roles.add(role);

        List<S2STask<S2SAdditionalDocument>> tasks = new ArrayList<>();
        // No attachments are set on this task.
        S2STask<S2SAdditionalDocument> task = new S2STask<>();
        try {
            // A null, empty or unparseable flowExpiration leaves expirationDate null.
            task.expirationDate = (!TextUtils.isEmpty(s2SStatus.flowExpiration)) ? DateUtils.prepareDateForS2S(s2SStatus.flowExpiration) : null;
        } catch (ParseException e) {
            e.printStackTrace();
            task.expirationDate = null;
        }
        task.id = s2SStatus.taskId;
        tasks.add(task);

        body.roles = roles;
        body.tasks = tasks;
        body.title = s2SStatus.title;
        return body;
    }
}
