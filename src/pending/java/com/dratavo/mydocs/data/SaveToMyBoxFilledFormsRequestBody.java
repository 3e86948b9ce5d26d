package com.dratavo.mydocs.data;

import java.util.List;

/**
 * Request body carrying the ids to save.
 */
public class SaveToMyBoxFilledFormsRequestBody
{
    @pa.a_2
    public List<String> ids;
}
