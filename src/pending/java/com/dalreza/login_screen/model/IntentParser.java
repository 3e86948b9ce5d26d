/*
 * Turns the intent that opened the login screen into a NewLoginResponse that describes any pending
 * upload. An ACTION_VIEW intent, or an intent without data, gives an empty response. A file or
 * content URI is resolved to a local path through the PathProvider and becomes a file upload. A
 * qualifying https or dratavo-scheme URL whose last path segment is all digits becomes a URL
 * upload that carries that segment. In both upload cases the gclid query parameter becomes the
 * track id. The no-argument constructor resolves paths with UriPathHelper and the application
 * context.
 */
package com.dalreza.login_screen.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.common_uses.UriPathHelper;
import com.dalreza.login_screen.data.NewLoginResponse;

import java.io.FileNotFoundException;

public class IntentParser {

    public interface PathProvider {

        String providePath(Context c, Uri uri);
    }

    private PathProvider pathProvider;

    public IntentParser(PathProvider provider) {
        this.pathProvider = provider;
    }

    public IntentParser() {
        this((c, uri) -> UriPathHelper.getPath(DrataVoApplication.getAppContext(), uri));
    }

    public NewLoginResponse parseIntent(@NonNull Intent intent) throws FileNotFoundException {
        NewLoginResponse response;

        if(Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null){
            response= NewLoginResponse.empty();
        }else {
            Uri data = intent.getData();

            String scheme = data.getScheme();

            String trackId = data.getQueryParameter("gclid");

            if(isFile(scheme)){
                String path = pathProvider.providePath(DrataVoApplication.getAppContext(), data);
                // A URI that cannot be resolved to a path raises FileNotFoundException instead of
                // producing an empty response.
                if(path==null) throw new FileNotFoundException("");

                response= NewLoginResponse.create(trackId, "action_file_upload", path);
            }else if(isUrl(data) && isValidPath(data.getLastPathSegment())){
                response= NewLoginResponse.create(trackId,"action_url_upload",data.getLastPathSegment());
            }else {
                response= NewLoginResponse.empty();
            }
        }
        return response;
    }

    private boolean isValidPath(String lastPathSegment) {
        // TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty check is what
        // rejects an empty or null segment.
        return !TextUtils.isEmpty(lastPathSegment) && TextUtils.isDigitsOnly(lastPathSegment);
    }

    private boolean isFile(String scheme) {
        return "file".equals(scheme) || "content".equals(scheme);
    }

    private boolean isUrl(Uri data) {
        // https qualifies unless the host is go.formsapp.example; the dratavo scheme qualifies
        // for any host.
        return ("https".equals(data.getScheme()) && !"go.formsapp.example".equals(data.getHost()))
                || "dratavo".equals(data.getScheme());
    }

}
