package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import fo.s_2;
import app.prefs.FlaggedString;

/**
 * A loading view that requests data per action and handles the response.
 */
public interface ApiView extends LoadingView{

    s_2<FlaggedString> requestData(String action);
    void handleResult(Bundle args, FlaggedString response);

}
