/*
 * Request body carrying a list of id strings under the JSON key ids.
 */
package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SaveToMyBoxFilledFormsRequestBody
{
    @Expose
    public List<String> ids;
}
