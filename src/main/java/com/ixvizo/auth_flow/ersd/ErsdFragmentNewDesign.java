/*
 * Fills the fragment_ersd_new_design layout from server text held in the view model it shares with
 * the host activity. On first view creation it asks the view model to load constants and options
 * for the project id. It then observes the response, and each non-null pair is passed to buildUi.
 * buildUi shows or hides each group of views depending on whether its strings are empty, renders
 * the strings as HTML and can replace the logo. The close button finishes the activity, Get Copy
 * stacks ErsdGetCopyFragmentNewDesign, and Continue finishes with RESULT_OK.
 */
package com.ixvizo.auth_flow.ersd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.BaseViewModelFragment;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.ErsdOptionsResponse;
import com.squareup.picasso.Picasso;

public final class ErsdFragmentNewDesign extends BaseViewModelFragment<ErsdViewModelNewDesign> {

    /**
     * Returns true to the base class. The fragment reads the project id the activity gave its view
     * model, so both must see the same view model instance.
     */
    @Override
    protected boolean isViewModelShared() {
        return true;
    }

    /**
     * Supplies the same kind of model object as the host activity.
     */
    @Override
    public Object getModel() {
        return S2SAuthRepository.FACTORY.create();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_ersd_new_design;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The load request is sent only on first creation, so a recreated fragment does not ask
        // again. The subscription below is registered on every call either way.
        if (savedInstanceState == null) {
            getViewModel().getErsdConstantsAndOptions(getViewModel().getProjectId());
        }

        // Each emission is a pair: first is the options response (logo), second is the text
        // constants. A null emission is ignored, and the views keep whatever they last showed.
        subscribeToLifecycle(getViewModel().getErsdResponse(), data -> {
            if (data != null) {
                buildUi(data.getFirst(), data.getSecond());
            }
        });

        ((ImageView) view.findViewById(R.id.close_imageview)).setOnClickListener(onClick -> {
            // Finishes without calling setResult, so the caller sees the default RESULT_CANCELED,
            // unlike Continue.
            requireActivity().finish();
        });

        ((Button) view.findViewById(R.id.buttonGetCopy)).setOnClickListener(onClick -> {
            // The copy screen replaces this fragment in the activity's container. Because the
            // transaction is added to the back stack, Back returns to this fragment instead of
            // closing the activity.
            ErsdGetCopyFragmentNewDesign ersdGetCopyFragmentNewDesign = new ErsdGetCopyFragmentNewDesign();
            requireActivity().getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.fragment_container, ersdGetCopyFragmentNewDesign).
                    addToBackStack(null).
                    commit();
        });

        ((Button) view.findViewById(R.id.buttonContinue)).setOnClickListener(onClick -> {
            // The result must be set before finish so the launching screen receives RESULT_OK.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
    }

    /**
     * Runs once per non-null emission and rebuilds every section's visibility and text each time.
     * Views are looked up through the activity rather than this fragment's view, so it needs this
     * fragment's layout attached to the activity. Each section follows the same rule: all strings
     * the section uses must be non-empty (null counts as empty for TextUtils.isEmpty), or every
     * view in the section is set to GONE. For example, ERSD_ALL_NOTICES "Notices" with
     * ERSD_WE_WILL "" hides the dot, the heading and the body together.
     */
    public final void buildUi(ErsdOptionsResponse ersdOptions, ErsdConstantsResponse.ErsdConstants ersdConstants) {
        // The logo is always made visible. If no custom logo is given, whatever image the layout
        // already has stays in place.
        ImageView imageViewLogo = requireActivity().findViewById(R.id.dratavoLogo);
        imageViewLogo.setVisibility(View.VISIBLE);
        // ersdOptions.getData() must be non-null here. A custom logo loads only when it exists and
        // its string form is non-empty, and Picasso loads it from that string into the same
        // ImageView.
        if (ersdOptions.getData().getCustomLogo() != null
                && !TextUtils.isEmpty(ersdOptions.getData().getCustomLogo().toString())) {
            Picasso.get()
                    .load(ersdOptions.getData().getCustomLogo().toString())
                    .into(imageViewLogo);
        }

        TextView title = requireActivity().findViewById(com.appsflyer.R.id.title);
        TextView subtitle = requireActivity().findViewById(R.id.subtitle);

        // Title and subtitle are checked separately, so either one can show without the other.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_TITLE())) {
            title.setVisibility(View.VISIBLE);
            title.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_TITLE()));
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ersdConstants.getERSD_SUBTITLE())) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_SUBTITLE()));
        } else {
            subtitle.setVisibility(View.GONE);
        }

        TextView ersd = requireActivity().findViewById(R.id.ersd);
        TextView forTime = requireActivity().findViewById(R.id.for_time);

        // Heading and body show only as a pair. If either string is empty, both are hidden.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_ERSD()) && !TextUtils.isEmpty(ersdConstants.getERSD_FOR_TIME())) {
            ersd.setVisibility(View.VISIBLE);
            ersd.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ERSD()));
            forTime.setVisibility(View.VISIBLE);
            forTime.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_FOR_TIME()));
            // LinkMovementMethod makes links in the HTML-rendered body respond to taps. Sections
            // that skip this call show links as plain styled text.
            forTime.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ersd.setVisibility(View.GONE);
            forTime.setVisibility(View.GONE);
        }

        // Bullet sections have three views: the dot image, the heading and the body. All three
        // share one visibility so no dot is left without its text.
        ImageView dotAllNotices = requireActivity().findViewById(R.id.dot_all_notices);
        TextView allNotices = requireActivity().findViewById(R.id.all_notices);
        TextView weWill = requireActivity().findViewById(R.id.we_will);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_ALL_NOTICES()) && !TextUtils.isEmpty(ersdConstants.getERSD_WE_WILL())) {
            dotAllNotices.setVisibility(View.VISIBLE);
            allNotices.setVisibility(View.VISIBLE);
            weWill.setVisibility(View.VISIBLE);

            allNotices.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ALL_NOTICES()));
            weWill.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_WE_WILL()));
            // Only the body text gets link handling, not the heading.
            weWill.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotAllNotices.setVisibility(View.GONE);
            allNotices.setVisibility(View.GONE);
            weWill.setVisibility(View.GONE);
        }

        ImageView dotValid = requireActivity().findViewById(R.id.dot_valid);
        TextView valid = requireActivity().findViewById(R.id.valid_and_current);
        TextView yourCurrent = requireActivity().findViewById(R.id.your_current);

        // Same pair rule: ERSD_VALID_AND_CURRENT and ERSD_YOUR_CURRENT must both be non-empty for
        // the dot and both texts to appear.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_VALID_AND_CURRENT()) && !TextUtils.isEmpty(ersdConstants.getERSD_YOUR_CURRENT())) {
            valid.setVisibility(View.VISIBLE);
            yourCurrent.setVisibility(View.VISIBLE);
            dotValid.setVisibility(View.VISIBLE);

            valid.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_VALID_AND_CURRENT()));
            yourCurrent.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_YOUR_CURRENT()));
            yourCurrent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            valid.setVisibility(View.GONE);
            yourCurrent.setVisibility(View.GONE);
            dotValid.setVisibility(View.GONE);
        }

        // The local names here differ from the view ids (copy_of, immediately); the views are the
        // ones bound to ERSD_COPY_OF and ERSD_IMMEDIATELY.
        ImageView dotSecurity = requireActivity().findViewById(R.id.dot_copy_of);
        TextView security = requireActivity().findViewById(R.id.copy_of);
        TextView forSecurity = requireActivity().findViewById(R.id.immediately);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_COPY_OF()) && !TextUtils.isEmpty(ersdConstants.getERSD_IMMEDIATELY())) {
            security.setVisibility(View.VISIBLE);
            forSecurity.setVisibility(View.VISIBLE);
            dotSecurity.setVisibility(View.VISIBLE);

            security.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_COPY_OF()));
            forSecurity.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_IMMEDIATELY()));
            forSecurity.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            security.setVisibility(View.GONE);
            forSecurity.setVisibility(View.GONE);
            dotSecurity.setVisibility(View.GONE);
        }

        // Same three-view bullet pattern, driven by ERSD_GETTING_PAPER and ERSD_PLEASE_FILL.
        ImageView dotGettingPaper = requireActivity().findViewById(R.id.dot_getting_paper);
        TextView gettingPaper = requireActivity().findViewById(R.id.getting_paper);
        TextView pleaseFill = requireActivity().findViewById(R.id.please_fill);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_GETTING_PAPER()) && !TextUtils.isEmpty(ersdConstants.getERSD_PLEASE_FILL())) {
            dotGettingPaper.setVisibility(View.VISIBLE);
            gettingPaper.setVisibility(View.VISIBLE);
            pleaseFill.setVisibility(View.VISIBLE);

            gettingPaper.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_GETTING_PAPER()));
            pleaseFill.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_PLEASE_FILL()));
            pleaseFill.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotGettingPaper.setVisibility(View.GONE);
            gettingPaper.setVisibility(View.GONE);
            pleaseFill.setVisibility(View.GONE);
        }

        // askToDecide is bound to the if_you_decide view and ERSD_IF_YOU_DECIDE.
        ImageView dotWithdrawing = requireActivity().findViewById(R.id.dot_withdrawing);
        TextView withdrawing = requireActivity().findViewById(R.id.withdrawing);
        TextView askToDecide = requireActivity().findViewById(R.id.if_you_decide);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_WITHDRAWING()) && !TextUtils.isEmpty(ersdConstants.getERSD_IF_YOU_DECIDE())) {
            dotWithdrawing.setVisibility(View.VISIBLE);
            withdrawing.setVisibility(View.VISIBLE);
            askToDecide.setVisibility(View.VISIBLE);

            withdrawing.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_WITHDRAWING()));
            askToDecide.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_IF_YOU_DECIDE()));
            askToDecide.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotWithdrawing.setVisibility(View.GONE);
            withdrawing.setVisibility(View.GONE);
            askToDecide.setVisibility(View.GONE);
        }

        // Same pattern for ERSD_CONSEQUENCES and ERSD_IF_YOU_ELECT, with links enabled on the
        // body.
        ImageView dotConsequences = requireActivity().findViewById(R.id.dot_consequences);
        TextView consequences = requireActivity().findViewById(R.id.consequences);
        TextView ifYouElect = requireActivity().findViewById(R.id.if_you_elect);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_CONSEQUENCES()) && !TextUtils.isEmpty(ersdConstants.getERSD_IF_YOU_ELECT())) {
            dotConsequences.setVisibility(View.VISIBLE);
            consequences.setVisibility(View.VISIBLE);
            ifYouElect.setVisibility(View.VISIBLE);

            consequences.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_CONSEQUENCES()));
            ifYouElect.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_IF_YOU_ELECT()));
            ifYouElect.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotConsequences.setVisibility(View.GONE);
            consequences.setVisibility(View.GONE);
            ifYouElect.setVisibility(View.GONE);
        }

        // A single-string bullet: only ERSD_REQUIRED is checked, and it controls both the dot and
        // the text, with no link handling.
        ImageView dotRequired = requireActivity().findViewById(R.id.dot_required);
        TextView required = requireActivity().findViewById(R.id.required);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_REQUIRED())) {
            dotRequired.setVisibility(View.VISIBLE);
            required.setVisibility(View.VISIBLE);

            required.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_REQUIRED()));
        } else {
            dotRequired.setVisibility(View.GONE);
            required.setVisibility(View.GONE);
        }

        // From here on, the requirement rows use a label, a value and a divider view instead of a
        // dot. The divider is hidden along with the pair, so an empty row leaves no stray
        // separator.
        TextView operatingSystems = requireActivity().findViewById(R.id.operating_systems);
        TextView windows = requireActivity().findViewById(R.id.windows);
        View dividerOperatingSystems = requireActivity().findViewById(R.id.divider_operating_systems);

        // None of the requirement rows enable link handling, so links in these strings are not
        // tappable.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_OPERATING_SYSTEMS()) && !TextUtils.isEmpty(ersdConstants.getERSD_WINDOWS())) {
            operatingSystems.setVisibility(View.VISIBLE);
            windows.setVisibility(View.VISIBLE);
            dividerOperatingSystems.setVisibility(View.VISIBLE);

            operatingSystems.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_OPERATING_SYSTEMS()));
            windows.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_WINDOWS()));
        } else {
            operatingSystems.setVisibility(View.GONE);
            windows.setVisibility(View.GONE);
            dividerOperatingSystems.setVisibility(View.GONE);
        }

        // Browser row: ERSD_BROWSERS is the label and ERSD_FINAL_RELEASE the value, and both must
        // be non-empty.
        TextView browsers = requireActivity().findViewById(R.id.browsers);
        TextView finalRelease = requireActivity().findViewById(R.id.final_release);
        View dividerBrowsers = requireActivity().findViewById(R.id.divider_browsers);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_BROWSERS()) && !TextUtils.isEmpty(ersdConstants.getERSD_FINAL_RELEASE())) {
            browsers.setVisibility(View.VISIBLE);
            finalRelease.setVisibility(View.VISIBLE);
            dividerBrowsers.setVisibility(View.VISIBLE);

            browsers.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_BROWSERS()));
            finalRelease.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_FINAL_RELEASE()));
        } else {
            browsers.setVisibility(View.GONE);
            finalRelease.setVisibility(View.GONE);
            dividerBrowsers.setVisibility(View.GONE);
        }

        // PDF reader row: ERSD_PDF_READER and ERSD_ACROBAT must both be non-empty.
        TextView pdfReader = requireActivity().findViewById(R.id.pdf_reader);
        TextView acrobat = requireActivity().findViewById(R.id.acrobat);
        View dividerPdfReader = requireActivity().findViewById(R.id.divider_pdf_reader);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_PDF_READER()) && !TextUtils.isEmpty(ersdConstants.getERSD_ACROBAT())) {
            pdfReader.setVisibility(View.VISIBLE);
            acrobat.setVisibility(View.VISIBLE);
            dividerPdfReader.setVisibility(View.VISIBLE);

            pdfReader.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_PDF_READER()));
            acrobat.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ACROBAT()));
        } else {
            pdfReader.setVisibility(View.GONE);
            acrobat.setVisibility(View.GONE);
            dividerPdfReader.setVisibility(View.GONE);
        }

        // Resolution row: ERSD_RESOLUTION and ERSD_MIN_RESOLUTION must both be non-empty.
        TextView resolution = requireActivity().findViewById(R.id.resolution);
        TextView minResolution = requireActivity().findViewById(R.id.min_resolution);
        View dividerResolution = requireActivity().findViewById(R.id.divider_resolution);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_RESOLUTION()) && !TextUtils.isEmpty(ersdConstants.getERSD_MIN_RESOLUTION())) {
            resolution.setVisibility(View.VISIBLE);
            minResolution.setVisibility(View.VISIBLE);
            dividerResolution.setVisibility(View.VISIBLE);

            resolution.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_RESOLUTION()));
            minResolution.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_MIN_RESOLUTION()));
        } else {
            resolution.setVisibility(View.GONE);
            minResolution.setVisibility(View.GONE);
            dividerResolution.setVisibility(View.GONE);
        }

        // This row has only two views, with no divider or dot, and both hide together.
        TextView enabledSecurity = requireActivity().findViewById(R.id.enabled_security);
        TextView cookie = requireActivity().findViewById(R.id.allow_cookie);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_ENABLED_SECURITY()) && !TextUtils.isEmpty(ersdConstants.getERSD_ALLOW_COOKIE())) {
            enabledSecurity.setVisibility(View.VISIBLE);
            cookie.setVisibility(View.VISIBLE);

            enabledSecurity.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ENABLED_SECURITY()));
            cookie.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ALLOW_COOKIE()));
        } else {
            enabledSecurity.setVisibility(View.GONE);
            cookie.setVisibility(View.GONE);
        }

        // A single note controlled by ERSD_THESE_MIN alone.
        TextView theseMin = requireActivity().findViewById(R.id.these_min);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_THESE_MIN())) {
            theseMin.setVisibility(View.VISIBLE);
            theseMin.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_THESE_MIN()));
        } else {
            theseMin.setVisibility(View.GONE);
        }

        ImageView dotAcknowledging = requireActivity().findViewById(R.id.dot_acknowledging);
        TextView acknowledging = requireActivity().findViewById(R.id.acknowledging);
        TextView confirm = requireActivity().findViewById(R.id.to_confirm);

        // Same three-view bullet pattern for ERSD_ACKNOWLEDGING and ERSD_TO_CONFIRM, with tappable
        // links in the body.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_ACKNOWLEDGING()) && !TextUtils.isEmpty(ersdConstants.getERSD_TO_CONFIRM())) {
            dotAcknowledging.setVisibility(View.VISIBLE);
            acknowledging.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);

            acknowledging.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_ACKNOWLEDGING()));
            confirm.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_TO_CONFIRM()));
            confirm.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotAcknowledging.setVisibility(View.GONE);
            acknowledging.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
        }

        // The last three bullets each depend on one string. The dot follows that string, and the
        // text gets link handling.
        ImageView dotIcanAccess = requireActivity().findViewById(R.id.dot_i_can_access);
        TextView iCanAccess = requireActivity().findViewById(R.id.i_can_access);

        if (!TextUtils.isEmpty(ersdConstants.getERSD_I_CAN_ACCESS())) {
            dotIcanAccess.setVisibility(View.VISIBLE);
            iCanAccess.setVisibility(View.VISIBLE);

            iCanAccess.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_I_CAN_ACCESS()));
            iCanAccess.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            dotIcanAccess.setVisibility(View.GONE);
            iCanAccess.setVisibility(View.GONE);
        }

        ImageView dotIcanPrint = requireActivity().findViewById(R.id.dot_i_can_print);
        TextView iCanPrint = requireActivity().findViewById(R.id.i_can_print);

        // ERSD_I_CAN_PRINT alone decides whether this dot and text show.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_I_CAN_PRINT())) {
            iCanPrint.setVisibility(View.VISIBLE);
            dotIcanPrint.setVisibility(View.VISIBLE);

            iCanPrint.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_I_CAN_PRINT()));
            iCanPrint.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            iCanPrint.setVisibility(View.GONE);
            dotIcanPrint.setVisibility(View.GONE);
        }

        ImageView dotOrUntil = requireActivity().findViewById(R.id.dot_until_or_unless);
        TextView untilOrUntil = requireActivity().findViewById(R.id.until_or_unless);

        // ERSD_UNTIL_OR_UNLESS alone decides whether the final bullet shows. Like every other
        // section, it is reset on each call, so a later emission with an empty value hides a
        // bullet shown earlier.
        if (!TextUtils.isEmpty(ersdConstants.getERSD_UNTIL_OR_UNLESS())) {
            untilOrUntil.setVisibility(View.VISIBLE);
            dotOrUntil.setVisibility(View.VISIBLE);

            untilOrUntil.setText(AppUtils.fromHtmlText(ersdConstants.getERSD_UNTIL_OR_UNLESS()));
            untilOrUntil.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            untilOrUntil.setVisibility(View.GONE);
            dotOrUntil.setVisibility(View.GONE);
        }
    }
}
