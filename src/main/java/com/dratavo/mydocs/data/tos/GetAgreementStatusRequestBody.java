package com.dratavo.mydocs.data.tos;

import android.os.Build;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.google.gson.annotations.Expose;

/**
 * Body of the terms-of-service (GDPR) agreement requests: who the user is and on which device.
 */
public class GetAgreementStatusRequestBody {

    @Expose
    public Data data;

    /**
     * The body for the given signed-in user, with this device's model.
     */
    public static GetAgreementStatusRequestBody create(LoginResponse loginResponse) {
        GetAgreementStatusRequestBody body = new GetAgreementStatusRequestBody();
        body.data = new Data();
        body.data.attributes = new Attributes();
        body.data.attributes.email = loginResponse.email;
        body.data.attributes.identifier = String.valueOf(loginResponse.userId);
        body.data.meta = new Meta();
        body.data.meta.device = Build.MODEL;
        return body;
    }

    public static class Data {
        @Expose
        public Attributes attributes;
        @Expose
        public Meta meta;
    }

    public static class Attributes {
        @Expose
        public String email;
        @Expose
        public String identifier;
    }

    public static class Meta {
        @Expose
        public String device;
    }
}
