/*
 * A view that shows loading, requests data for an action and handles the flagged response.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import io.reactivex.Single;
import app.prefs.FlaggedString;

public interface ApiView extends LoadingView{

    Single<FlaggedString> requestData(String action);
    void handleResult(Bundle args, FlaggedString response);

}
