package com.ixvizo.common.verify_code;

import com.dratavo.common_uses.data.entity.Response;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

/**
 * A verify-code model that sends a code to a phone number and checks the code the user typed.
 */
public interface VerifyCodeCallback extends VerifyCodeModelNewDesign {

    Observable<Response<JsonElement>> verifyPhone(String phone);

    Observable<Response<JsonElement>> verifyPin(String pin);
}
