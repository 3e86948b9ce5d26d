/*
 * IOException subtype the auth interceptor throws when a request stays unauthorized.
 */
package app.api;

import java.io.IOException;

public class UnauthorizedException extends IOException{ }
