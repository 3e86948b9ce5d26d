/*
 * Supplies the session by returning the shared result of `MyDocsSession.getInstance()`.
 */
package providers;

import com.dratavo.mydocs.data.MyDocsSession;

public class SessionModule {

    public MyDocsSession provideSession() {
        return MyDocsSession.getInstance();
    }
}
