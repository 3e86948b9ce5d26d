/*
 * Module that returns the default FirebaseMessaging instance for injection.
 */
package app.di2;

import com.google.firebase.messaging.FirebaseMessaging;

public class MessagingModule {
    public FirebaseMessaging createMessaging() {
        return FirebaseMessaging.getInstance();
    }
}
