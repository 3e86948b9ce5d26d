/*
 * Declares a single constructor taking a c_2 argument, with an empty body.
 */
package connectors;

import y2.c_2;

public class ConnectorHolder {
    public ConnectorHolder(c_2 connector) {
    }
}
