/*
 * Converts a track-document response and a project id string into a flat list of section titles
 * and label/value items, in display order. The list has three sections: document, owner and
 * recipients. Each title and item carries a string resource id as its label. The Pair's first
 * element supplies the response data and its second the document id shown in the first section.
 */
package app.mydocs.mapping;

import android.text.TextUtils;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.TrackDocumentItem;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.data.TrackDocumentTitle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class TrackDocumentMapper implements Function<Pair<TrackDocumentResponse, String>, List<Object>> {

    @Override
    public List<Object> apply(Pair<TrackDocumentResponse, String> trackResponseAndProjectId) {
        List<Object> trackDocumentItemList = new ArrayList<>();

        // document title and document id
        trackDocumentItemList.add(new TrackDocumentTitle(R.string.track_document_document_title));
        // The feature flag only swaps the order of the name and id rows; both are always added.
        if (AppUtils.isFeatureEnabled(DrataVoApplication.getAppContext())) {
            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_name,
                    trackResponseAndProjectId.first.data.project.fileName));

            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_id_title,
                    trackResponseAndProjectId.second));
        } else {
            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_id_title,
                    trackResponseAndProjectId.second));

            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_name,
                    trackResponseAndProjectId.first.data.project.fileName));
        }

        // document owner
        trackDocumentItemList.add(new TrackDocumentTitle(R.string.track_document_document_owner_title));
        // A non-empty first name is prefixed with a comma separator, so firstName "Sam" and
        // userName "sam01" give "Sam, sam01"; a null or empty first name gives just "sam01".
        trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_created_by,
                (TextUtils.isEmpty(trackResponseAndProjectId.first.data.owner.firstName) ? "" : trackResponseAndProjectId.first.data.owner.firstName + ", ")
                        + trackResponseAndProjectId.first.data.owner.userName));
        trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_created_date,
                trackResponseAndProjectId.first.data.project.createDate));
        trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_project_id,
                trackResponseAndProjectId.first.data.project.id));

        // document recipient
        trackDocumentItemList.add(new TrackDocumentTitle(R.string.track_document_document_recipient_title));
        // Each recipient adds three items (signer, signed date, IP) in that order, so n recipients
        // add 3n items after the recipient title. The name uses the same comma rule as the owner
        // row.
        for (TrackDocumentResponse.Recipient participant : trackResponseAndProjectId.first.data.recipients) {
            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_signed_by,
                    (TextUtils.isEmpty(participant.name) ? "" : participant.name + ", ") + participant.email));
            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_signed_date, participant.date));
            trackDocumentItemList.add(new TrackDocumentItem(R.string.track_document_document_ip, participant.ip));
        }

        // The list is never empty: it always holds at least the three titles and five fixed items.
        return trackDocumentItemList;
    }
}
