/*
 * Graph permission scopes sent with both interactive sign-in and silent token requests.
 */
package cloud.zalneren;

public class GraphScopes {

    public static final String[] scopes = {
            "User.Read",
            "Files.ReadWrite.All"
    };
}
