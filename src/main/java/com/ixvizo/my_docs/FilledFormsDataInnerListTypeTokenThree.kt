/*
 * Gson TypeToken capturing the nullable List of FilledFormsResponse.Data.DataInner for
 * deserialization.
 */
package com.ixvizo.my_docs

import com.google.gson.reflect.TypeToken
import com.dratavo.mydocs.data.FilledFormsResponse

class FilledFormsDataInnerListTypeTokenThree internal constructor() :
    TypeToken<List<FilledFormsResponse.Data.DataInner>?>()
