/*
 * Subclass of the auth-options activity that adds no members of its own.
 */
package com.dalreza.workflow_auth.activity.open_options;

public class AuthOptionsActivityPort extends AuthOptionsActivity {
}
