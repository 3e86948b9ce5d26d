/*
 * A download reply that reuses the shared generic Response with String as its type argument.
 */
package com.dratavo.mydocs.data;

import com.dratavo.common_uses.data.entity.Response;

public class FilledFormsDownloadResponse extends Response<String> {
}
