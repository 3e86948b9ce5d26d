/*
 * Holds the identifiers, title, suffix and pages of a split request and derives cache file names
 * from them.
 */
package files;

import com.dratavo.protocol.Properties;

/** @noinspection unused*/
public class SplitRequest {
    private String ownerId;
    private String documentId;
    private String version;
    private String title;
    private String suffix;
    private Properties.Page[] pages;

    public SplitRequest(String ownerId, String documentId, String version, String title, String suffix, Properties.Page[] pages){
        this.ownerId = ownerId;
        this.documentId = documentId;
        this.version = version;
        this.title = title;
        this.suffix = suffix;
        this.pages = pages;
    }


    /**
     * Adds an underscore, the suffix and ".pdf" to the base name, giving for example
     * "o_d_3_x.pdf".
     */
    public String getFileName(){
        return getBaseName() + "_" + suffix + ".pdf";
    }

    public Properties.Page[] getPages() {
        return pages;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Joins owner, document and version with underscores: "o", "d", "3" give "o_d_3".
     * cleanOldFiles uses this string as a prefix.
     */
    public String getBaseName() {
        return ownerId + "_" + documentId + "_" + version;
    }
}
