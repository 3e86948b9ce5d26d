/*
 * Reads the float dimension resource as the PDF size coefficient, but returns DocumentController's
 * multiplier instead whenever it is nonzero; zero means no override, so a multiplier of 1.5 yields
 * 1.5 whatever the resource holds.
 */
package com.dratavo.editor.utils;

import android.content.Context;
import android.util.TypedValue;

import com.dratavo.R;
import com.dratavo.service.operationcontrollers.DocumentController;

public class PdfSizeUtils {

    public static float getPdfSizeCoefficient(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.pdf_size_coefficient, typedValue, true);
        float result = typedValue.getFloat();
        float customMultiplier = DocumentController.getPdfSizeMultiplier();
        if (customMultiplier != 0f) {
            result = customMultiplier;
        }
        return result;
    }
}
