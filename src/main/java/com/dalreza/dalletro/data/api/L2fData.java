/*
 * Gson-mapped settings record that is exchanged with the server as JSON. Each field binds to a
 * snake_case key through @SerializedName, and @Expose marks it for Gson instances that honour that
 * annotation. Callers read values through getters or build a payload by chaining setters, since
 * every setter returns the same instance. Values are kept exactly as they arrive: dates, ids and
 * many flags are plain strings, other flags are ints, and isActive is the only boolean view. The
 * class implements Serializable, so an instance can also travel through Java serialization.
 */
package com.dalreza.dalletro.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.dalletro.utils.L2fUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Gson and callers both use the implicit no-argument one. That
 * constructor runs the field initializers, which is why notifyMe starts at "1" even after
 * deserialization.
 */
public class L2fData implements Serializable {
    /**
     * Timestamps are held as the raw JSON text and nothing here parses them, so any format check
     * or conversion is up to the caller.
     */
    @SerializedName("dt_create")
    @Expose
    private String dtCreate;
    @SerializedName("dt_modify")
    @Expose
    private String dtModify;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("cnt")
    @Expose
    private String cnt;
    /**
     * Stored as an int, so an absent active key deserializes to 0. getActive returns this raw
     * number, and isActive turns it into a boolean.
     */
    @SerializedName("active")
    @Expose
    private int active;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("use_icon")
    @Expose
    private String useIcon;
    @SerializedName("color_link")
    @Expose
    private String colorLink;
    @SerializedName("color_btn")
    @Expose
    private String colorBtn;
    @SerializedName("color_txt")
    @Expose
    private String colorTxt;
    @SerializedName("large_btn")
    @Expose
    private String largeBtn;
    /**
     * permissions and required_fields each arrive as a single string, and nothing in this class
     * splits or interprets them.
     */
    @SerializedName("permissions")
    @Expose
    private String permissions;
    @SerializedName("required_fields")
    @Expose
    private String requiredFields;
    /**
     * name_required, email_required and the auth_with_* settings are ints, so an absent key leaves
     * 0 rather than null. Compare them numerically, unlike the string-typed settings around them.
     */
    @SerializedName("name_required")
    @Expose
    private int nameRequired;
    @SerializedName("email_required")
    @Expose
    private int emailRequired;
    /**
     * Starts at "1", so if the JSON has no notify_me key Gson keeps "1" instead of null.
     * setNotifyMe(int) stores numbers in this same string form.
     */
    @SerializedName("notify_me")
    @Expose
    private String notifyMe = "1";
    @SerializedName("short_url")
    @Expose
    private String shortUrl;
    @SerializedName("custom_message")
    @Expose
    private String customMessage;
    @SerializedName("fillable_wizard")
    @Expose
    private String fillableWizard;
    @SerializedName("limit_sign")
    @Expose
    private String limitSign;
    @SerializedName("identity_card_id")
    @Expose
    private String identityCardId;
    @SerializedName("use_custom_logo")
    @Expose
    private String useCustomLogo;
    @SerializedName("auth_with_photo")
    @Expose
    private int authWithPhoto;
    @SerializedName("auth_with_social")
    @Expose
    private int authWithSocial;
    @SerializedName("auth_with_phone")
    @Expose
    private int authWithPhone;
    @SerializedName("access_expires")
    @Expose
    private int accessExpires;
    @SerializedName("access_expires_date")
    @Expose
    private String accessExpiresDate;
    /**
     * Explicitly null, so an absent logo_list key leaves null rather than an empty list. Check for
     * null before iterating; requestDocuments and notificationEmails behave the same way.
     */
    @SerializedName("logo_list")
    @Expose
    private List<LogoList> logoList = null;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("mode")
    @Expose
    private String mode;
    /**
     * Held as plain text like the other exposed strings. Under Gson's default settings, null
     * fields are left out of the output, so an unset password sends no password key.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("copy_to_recipient")
    @Expose
    private String copyToRecipient;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("document_id_add")
    @Expose
    private String documentIdAdd;
    @SerializedName("document_id_display")
    @Expose
    private int documentIdDisplay;
    @SerializedName("active_logo_id")
    @Expose
    private String activeLogoId;
    @SerializedName("custom_logo")
    @Expose
    private String customLogo;
    /**
     * Gson builds this from a JSON array of strings under request_documents. It stays null when
     * the key is missing.
     */
    @SerializedName("request_documents")
    @Expose
    private List<String> requestDocuments = null;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_company")
    @Expose
    private String userCompany;
    @SerializedName("user_job")
    @Expose
    private String userJob;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    @SerializedName("user_youtube_url")
    @Expose
    private String userYoutubeUrl;
    @SerializedName("use_hipaa")
    @Expose
    private int useHipaa;
    @SerializedName("enforce_welcome_agreement")
    @Expose
    private int enforceWelcomeAgreement;
    /**
     * Unlike enforce_welcome_agreement, which is an int, this setting is a String, so callers must
     * compare it as text.
     */
    @SerializedName("enforce_signature_stamp")
    @Expose
    private String enforceSignatureStamp;
    /**
     * Gson fills each NotificationEmail from one JSON object in the notification_emails array. The
     * list stays null when the key is absent.
     */
    @SerializedName("notification_emails")
    @Expose
    private List<NotificationEmail> notificationEmails = null;
    @SerializedName("source_id")
    @Expose
    private String sourceId;
    @SerializedName("reusable")
    @Expose
    private String reusable;
    @SerializedName("is_fillable")
    @Expose
    private String isFillable;

    /**
     * verify_code, html and envelope_name are strings with no default, so absent keys leave them
     * null.
     */
    @SerializedName("verify_code")
    @Expose
    private String verifyCode;

    @SerializedName("html")
    @Expose
    private String html;

    @SerializedName("envelope_name")
    @Expose
    private String envelopeName;

    /**
     * Read as an int with no boolean helper. Callers test the number themselves, e.g.
     * getEnableErsd() == 0 for an absent key.
     */
    @SerializedName("enable_ersd")
    @Expose
    private int enableErsd;

    public String getDtCreate() {
        return dtCreate;
    }

    /**
     * Every setter assigns its field and returns this, so calls chain, as in new
     * L2fData().setType(t).setText(s). No setter validates or copies its argument.
     */
    public L2fData setDtCreate(String dtCreate) {
        this.dtCreate = dtCreate;
        return this;
    }

    public String getDtModify() {
        return dtModify;
    }

    public L2fData setDtModify(String dtModify) {
        this.dtModify = dtModify;
        return this;
    }

    public String getIp() {
        return ip;
    }

    public L2fData setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getCnt() {
        return cnt;
    }

    public L2fData setCnt(String cnt) {
        this.cnt = cnt;
        return this;
    }

    public int getActive() {
        return active;
    }

    /**
     * Hands the int-to-boolean rule to L2fUtils.escapeInt, so that method decides which values of
     * active count as true. getActive still exposes the raw number.
     */
    public boolean isActive(){
        return L2fUtils.escapeInt(active);
    }

    public L2fData setActive(int active) {
        this.active = active;
        return this;
    }

    public String getProjectId() {
        return projectId;
    }

    public L2fData setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public L2fData setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public L2fData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getType() {
        return type;
    }

    public L2fData setType(String type) {
        this.type = type;
        return this;
    }

    public String getText() {
        return text;
    }

    public L2fData setText(String text) {
        this.text = text;
        return this;
    }

    public String getUseIcon() {
        return useIcon;
    }

    public L2fData setUseIcon(String useIcon) {
        this.useIcon = useIcon;
        return this;
    }

    public String getColorLink() {
        return colorLink;
    }

    public L2fData setColorLink(String colorLink) {
        this.colorLink = colorLink;
        return this;
    }

    public String getColorBtn() {
        return colorBtn;
    }

    public L2fData setColorBtn(String colorBtn) {
        this.colorBtn = colorBtn;
        return this;
    }

    public String getColorTxt() {
        return colorTxt;
    }

    public L2fData setColorTxt(String colorTxt) {
        this.colorTxt = colorTxt;
        return this;
    }

    public String getLargeBtn() {
        return largeBtn;
    }

    public L2fData setLargeBtn(String largeBtn) {
        this.largeBtn = largeBtn;
        return this;
    }

    public String getPermissions() {
        return permissions;
    }

    public L2fData setPermissions(String permissions) {
        this.permissions = permissions;
        return this;
    }

    public String getRequiredFields() {
        return requiredFields;
    }

    public L2fData setRequiredFields(String requiredFields) {
        this.requiredFields = requiredFields;
        return this;
    }

    public int getNameRequired() {
        return nameRequired;
    }

    public L2fData setNameRequired(int nameRequired) {
        this.nameRequired = nameRequired;
        return this;
    }

    public int getEmailRequired() {
        return emailRequired;
    }

    public L2fData setEmailRequired(int emailRequired) {
        this.emailRequired = emailRequired;
        return this;
    }

    public String getNotifyMe() {
        return notifyMe;
    }

    /**
     * Stores the text as given, including null, which replaces the "1" default. Under default Gson
     * settings a null drops notify_me from the output.
     */
    public L2fData setNotifyMe(String notifyMe) {
        this.notifyMe = notifyMe;
        return this;
    }

    /**
     * Converts the number with String.valueOf and reuses the String setter, so setNotifyMe(0)
     * stores "0" and setNotifyMe(1) stores "1". It returns this like the other setters.
     */
    public L2fData setNotifyMe(int notifyMe) {
        return setNotifyMe(String.valueOf(notifyMe));
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public L2fData setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
        return this;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public L2fData setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
        return this;
    }

    public String getFillableWizard() {
        return fillableWizard;
    }

    public L2fData setFillableWizard(String fillableWizard) {
        this.fillableWizard = fillableWizard;
        return this;
    }

    public String getLimitSign() {
        return limitSign;
    }

    public L2fData setLimitSign(String limitSign) {
        this.limitSign = limitSign;
        return this;
    }

    public String getIdentityCardId() {
        return identityCardId;
    }

    public L2fData setIdentityCardId(String identityCardId) {
        this.identityCardId = identityCardId;
        return this;
    }

    public String getUseCustomLogo() {
        return useCustomLogo;
    }

    public L2fData setUseCustomLogo(String useCustomLogo) {
        this.useCustomLogo = useCustomLogo;
        return this;
    }

    public int getAuthWithPhoto() {
        return authWithPhoto;
    }

    public L2fData setAuthWithPhoto(int authWithPhoto) {
        this.authWithPhoto = authWithPhoto;
        return this;
    }

    public int getAuthWithSocial() {
        return authWithSocial;
    }

    public L2fData setAuthWithSocial(int authWithSocial) {
        this.authWithSocial = authWithSocial;
        return this;
    }

    public int getAuthWithPhone() {
        return authWithPhone;
    }

    public L2fData setAuthWithPhone(int authWithPhone) {
        this.authWithPhone = authWithPhone;
        return this;
    }

    public int getAccessExpires() {
        return accessExpires;
    }

    public L2fData setAccessExpires(int accessExpires) {
        this.accessExpires = accessExpires;
        return this;
    }

    public String getAccessExpiresDate() {
        return accessExpiresDate;
    }

    public L2fData setAccessExpiresDate(String accessExpiresDate) {
        this.accessExpiresDate = accessExpiresDate;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public L2fData setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getMode() {
        return mode;
    }

    public L2fData setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public L2fData setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getCopyToRecipient() {
        return copyToRecipient;
    }

    public L2fData setCopyToRecipient(String copyToRecipient) {
        this.copyToRecipient = copyToRecipient;
        return this;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public L2fData setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public String getActiveLogoId() {
        return activeLogoId;
    }

    public L2fData setActiveLogoId(String activeLogoId) {
        this.activeLogoId = activeLogoId;
        return this;
    }

    public int getDocumentIdDisplay() {
        return documentIdDisplay;
    }

    public L2fData setDocumentIdDisplay(int documentIdDisplay) {
        this.documentIdDisplay = documentIdDisplay;
        return this;
    }

    public String getCustomLogo() {
        return customLogo;
    }

    public L2fData setCustomLogo(String customLogo) {
        this.customLogo = customLogo;
        return this;
    }

    public int getEnableErsd() {
        return enableErsd;
    }

    public L2fData setEnableErsd(int enableErsd) {
        this.enableErsd = enableErsd;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public L2fData setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public L2fData setUserCompany(String userCompany) {
        this.userCompany = userCompany;
        return this;
    }

    public String getUserJob() {
        return userJob;
    }

    public L2fData setUserJob(String userJob) {
        this.userJob = userJob;
        return this;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public L2fData setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getUserYoutubeUrl() {
        return userYoutubeUrl;
    }

    public L2fData setUserYoutubeUrl(String userYoutubeUrl) {
        this.userYoutubeUrl = userYoutubeUrl;
        return this;
    }

    public int getUseHipaa() {
        return useHipaa;
    }

    public L2fData setUseHipaa(int useHipaa) {
        this.useHipaa = useHipaa;
        return this;
    }

    public int getEnforceWelcomeAgreement() {
        return enforceWelcomeAgreement;
    }

    public L2fData setEnforceWelcomeAgreement(int enforceWelcomeAgreement) {
        this.enforceWelcomeAgreement = enforceWelcomeAgreement;
        return this;
    }

    public String getEnforceSignatureStamp() {
        return enforceSignatureStamp;
    }

    public L2fData setEnforceSignatureStamp(String enforceSignatureStamp) {
        this.enforceSignatureStamp = enforceSignatureStamp;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public L2fData setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public String getReusable() {
        return reusable;
    }

    public L2fData setReusable(String reusable) {
        this.reusable = reusable;
        return this;
    }

    public String getIsFillable() {
        return isFillable;
    }

    public L2fData setIsFillable(String isFillable) {
        this.isFillable = isFillable;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this object
     * and in any later serialization.
     */
    public List<LogoList> getLogoList() {
        return logoList;
    }

    /**
     * Keeps the caller's list reference as is. Passing null clears it, and under default Gson
     * settings logo_list is then left out of the JSON.
     */
    public L2fData setLogoList(List<LogoList> logoList) {
        this.logoList = logoList;
        return this;
    }

    public List<String> getRequestDocuments() {
        return requestDocuments;
    }

    public L2fData setRequestDocuments(List<String> requestDocuments) {
        this.requestDocuments = requestDocuments;
        return this;
    }

    public List<NotificationEmail> getNotificationEmails() {
        return notificationEmails;
    }

    public L2fData setNotificationEmails(List<NotificationEmail> notificationEmails) {
        this.notificationEmails = notificationEmails;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public L2fData setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getHtml() {
        return html;
    }

    public L2fData setHtml(String html) {
        this.html = html;
        return this;
    }

    public String getEnvelopeName() {
        return envelopeName;
    }

    public L2fData setEnvelopeName(String envelopeName) {
        this.envelopeName = envelopeName;
        return this;
    }


    private String appendToFileName;
    public L2fData setAppendToFileName(String appendToFileName) {
        this.appendToFileName = appendToFileName;
        return this;
    }
    /**
     * Never returns null: an unset or null value comes back as "", so callers can append it to a
     * file name directly. For example, "doc" + getAppendToFileName() gives "doc" when nothing was
     * set.
     */
    public String getAppendToFileName()
    {
        return appendToFileName == null ? "" : appendToFileName;
    }
}
