/*
 * Builds the confirmation dialogs used around submitting, cancelling, filling out, drafting and
 * reviewing tools content. Each public function reads a title, a message and two button labels
 * from string resources. Where a count is needed, it formats counts from ToolsChecker.ToolCounts
 * into the message. It then passes everything to buildDialog along with a request code of its own,
 * and no two builders share a code. buildDialog creates a cancelable CustomDialog and swaps its
 * message for the HTML-parsed form of the same text.
 */
@file:JvmName("DialogFactory")

package dialog2

import android.content.Context
import android.text.Spanned
import androidx.fragment.app.DialogFragment
import app.dialog3.CustomDialog
import app.resources2.AppStrings
import com.dratavo.common_uses.AppUtils

fun createTitleMessageDialog(context: Context): DialogFragment {
    val title = context.getString(AppStrings.title_message_dialog_title_new_design)
    val message = context.getString(AppStrings.title_message_dialog_message_new_design)

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.review)

    // Here and in createCancelDialog the message has no format arguments, so the resource text is
    // used as is.
    return buildDialog(title, message, btnPositive, btnNegative, 9235)
}

fun createCancelDialog(context: Context): DialogFragment {
    val title = context.getString(AppStrings.cancel_dialog_title_new_design)
    val message = context.getString(AppStrings.cancel_dialog_message_new_design)

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.cancel)

    return buildDialog(title, message, btnPositive, btnNegative, 3984)
}



fun createCountSubmitDialog(context: Context, toolsContentResult: ToolsChecker.ToolCounts): DialogFragment {
    val title = context.getString(AppStrings.count_submit_dialog_title_new_design)
    // The arguments are positional: the first placeholder gets requiredUnfilledCount and the
    // second gets unfilledCount. For example, counts of 2 and 5 are filled in as 2, then 5.
    // String.format uses the default locale to format the numbers.
    val message = String.format(
        context.getString(AppStrings.count_submit_dialog_message_new_design),
        toolsContentResult.requiredUnfilledCount,
        toolsContentResult.unfilledCount
    )

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.cancel)

    return buildDialog(title, message, btnPositive, btnNegative, 7682)
}

private fun buildDialog(
    title: String,
    message: String,
    btnPositive: String,
    btnNegative: String,
    requestCode: Int
): DialogFragment {
    // The raw message goes to newInstance and is then overwritten in apply by setMessage. As a
    // result, the dialog ends up holding the Spanned produced by AppUtils.fromHtmlText rather than
    // the plain string.
    return CustomDialog.newInstance(
        title,
        message,
        btnPositive,
        btnNegative,
        requestCode
    ).apply {
        // Lets the user dismiss any of these dialogs with back, without choosing either button.
        isCancelable = true
        setMessage(AppUtils.fromHtmlText(message) as Spanned)
    }
}

fun createFillOutDialog(context: Context, toolsContentResult: ToolsChecker.ToolCounts): DialogFragment {
    val title = context.getString(AppStrings.fill_out_dialog_title_new_design)
    // Only requiredUnfilledCount is formatted in, and createDraftDialog does the same.
    // createCountDialog and createReviewDialog use unfilledCount instead.
    val message = String.format(
        context.getString(AppStrings.fill_out_dialog_message_new_design),
        toolsContentResult.requiredUnfilledCount
    )

    // Unlike the other builders, these buttons offer filling out or saving as a draft rather than
    // submitting.
    val btnPositive = context.getString(AppStrings.fill_out)
    val btnNegative = context.getString(AppStrings.save_as_draft)

    return buildDialog(title, message, btnPositive, btnNegative, 2354)
}

fun createCountDialog(context: Context, toolsContentResult: ToolsChecker.ToolCounts): DialogFragment {
    val title = context.getString(AppStrings.count_dialog_title_new_design)
    val message = String.format(
        context.getString(AppStrings.count_dialog_message_new_design),
        toolsContentResult.unfilledCount
    )

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.cancel)

    return buildDialog(title, message, btnPositive, btnNegative, 9876)
}

fun createDraftDialog(context: Context, toolsContentResult: ToolsChecker.ToolCounts): DialogFragment {
    val title = context.getString(AppStrings.draft_dialog_title_new_design)
    val message = String.format(
        context.getString(AppStrings.draft_dialog_message_new_design),
        toolsContentResult.requiredUnfilledCount
    )

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.cancel)

    return buildDialog(title, message, btnPositive, btnNegative, 4563)
}

fun createReviewDialog(context: Context, toolsContentResult: ToolsChecker.ToolCounts): DialogFragment {
    val title = context.getString(AppStrings.review_dialog_title_new_design)
    val message = String.format(
        context.getString(AppStrings.review_dialog_message_new_design),
        toolsContentResult.unfilledCount
    )

    val btnPositive = context.getString(AppStrings.submit)
    val btnNegative = context.getString(AppStrings.review)

    return buildDialog(title, message, btnPositive, btnNegative, 8326)
}
