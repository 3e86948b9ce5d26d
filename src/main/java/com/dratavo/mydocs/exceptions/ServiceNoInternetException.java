/*
 * IOException subtype with no members; only its type carries meaning.
 */
package com.dratavo.mydocs.exceptions;

import java.io.IOException;

public class ServiceNoInternetException extends IOException {

}
