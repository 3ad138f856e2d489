/*
 * Describes one local notification as a mutable bean whose public fields can be set directly or
 * through the setters, which store each value as given without checks. Getters return the fields
 * unchanged, so unset values come back as their declared defaults: -1 for most numeric options, 1
 * for type, the empty string for content and several string fields, and null for title, date,
 * hour, min, customContent and iconRes. toString renders the fields as name:value lines for
 * logging.
 */
package com.tencent.msdk.module.push;

/**
 * <b>Message describing a local push notification.</b>
 */
public class LocalMessage {
    /**
     * Defaults to "" while title defaults to null, so a caller checking for an unset title must
     * test for null rather than emptiness.
     */
    public String content = "";
    public String title;
    /**
     * The only numeric option with a non-negative default; every other int option and builderId
     * start at -1.
     */
    public int type = 1;
    /**
     * Trigger time is kept as three separate strings (date, hour, min) and is not parsed in this
     * class, so their format is whatever the consumer expects.
     */
    public String date;
    public String hour;
    public String min;
    public int actionType = -1;
    public String customContent;
    public int iconType = -1;
    public int lights = -1;
    public int ring = -1;
    public int vibrate = -1;
    public int styleId = -1;
    /**
     * Declared long, unlike the other numeric options, and set through setBuilderId(long).
     */
    public long builderId = -1;
    public String activity = "";
    public String packageDownloadUrl = "";
    public String packageName = "";
    /**
     * iconRes, ringRaw and smallIcon hold resource file names per the setter comments; of the
     * three, only iconRes starts as null.
     */
    public String iconRes;
    public String intent = "";
    public String url = "";
    public String ringRaw = "";
    public String smallIcon = "";

    /**
     * Returns the stored value directly; it is still -1 if neither the setter nor the public field
     * was assigned.
     */
    public int getAction_type() {
        return this.actionType;
    }

    public String getActivity() {
        return this.activity;
    }

    public long getBuilderId() {
        return this.builderId;
    }

    /**
     * May return null, since customContent has no initial value.
     */
    public String getCustom_content() {
        return this.customContent;
    }

    public String getIcon_res() {
        return this.iconRes;
    }

    public int getIcon_type() {
        return this.iconType;
    }

    public int getLights() {
        return lights;
    }

    public String getPackageDownloadUrl() {
        return this.packageDownloadUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getRing() {
        return ring;
    }

    public String getRing_raw() {
        return this.ringRaw;
    }

    public String getSmall_icon() {
        return this.smallIcon;
    }

    public int getStyle_id() {
        return styleId;
    }

    public int getVibrate() {
        return vibrate;
    }

    /**
     * Returns 1 when type was never assigned.
     */
    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }

    public String getDate() {
        return this.date;
    }

    public String getHour() {
        return this.hour;
    }

    public String getIntent() {
        return this.intent;
    }

    public String getMin() {
        return this.min;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * <b>Set notification action type.</b>
     */
    public void setAction_type(int action_type) {
        // Stores the raw value; any int, including negative ones, is accepted.
        this.actionType = action_type;
    }

    /**
     * <b>Set icon type.</b>
     */
    public void setIcon_type(int icon_type) {
        this.iconType = icon_type;
    }

    /**
     * <b>Set lights.</b>
     */
    public void setLights(int lights) {
        this.lights = lights;
    }

    /**
     * <b>Set ring style.</b>
     */
    public void setRing(int ring) {
        this.ring = ring;
    }

    /**
     * <b>Set vibrate style.</b>
     */
    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * <b>Set notification style.</b>
     */
    public void setStyle_id(int style_id) {
        this.styleId = style_id;
    }

    /**
     * <b>Set builder id.</b>
     */
    public void setBuilderId(long builderId) {
        // Takes a long, matching the field, so values beyond the int range are kept intact.
        this.builderId = builderId;
    }

    /**
     * <b>Set custom content.</b>
     */
    public void setCustom_content(String custom_content) {
        this.customContent = custom_content;
    }

    /**
     * <b>Set activity.</b>
     */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * <b>Set package download url.</b>
     */
    public void setPackageDownloadUrl(String url) {
        this.packageDownloadUrl = url;
    }

    /**
     * <b>Set package name.</b>
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * <b>Set icon resource file name.</b>
     */
    public void setIcon_res(String icon_res) {
        this.iconRes = icon_res;
    }

    /**
     * <b>Set ring resource file name.</b>
     */
    public void setRing_raw(String ring_raw) {
        this.ringRaw = ring_raw;
    }

    /**
     * <b>Set small icon resource file name.</b>
     */
    public void setSmall_icon(String small_icon) {
        this.smallIcon = small_icon;
    }

    /**
     * <b>Set message type.</b>
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * <b>Set notification content</b>
     */
    public void setContent(String content) {
        // Passing null replaces the "" default, so getContent can then return null.
        this.content = content;
    }

    /**
     * <b>Set notification trigger date.</b>
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * <b>Set notification trigger hour.</b>
     */
    public void setHour(String hour) {
        this.hour = hour;
    }

    /**
     * <b>Set intent.</b>
     */
    public void setIntent(String intent) {
        this.intent = intent;
    }

    /**
     * <b>Set notification trigger minute.</b>
     */
    public void setMin(String min) {
        this.min = min;
    }

    /**
     * <b>Set notification title.</b>
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * <b>Set url.</b>
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds the text by repeated concatenation; null fields print as the word null, and every
        // entry ends with a newline, so the result always ends in one.
        String str = "";
        str += "content:" + content + "\n";
        str += "title:" + title + "\n";
        str += "type:" + type + "\n";
        str += "date:" + date + "\n";
        str += "hour:" + hour + "\n";
        str += "min:" + min + "\n";
        str += "actionType:" + actionType + "\n";
        str += "customContent:" + customContent + "\n";
        str += "iconType:" + iconType + "\n";
        str += "lights:" + lights + "\n";
        str += "ring:" + ring + "\n";
        str += "vibrate:" + vibrate + "\n";
        str += "styleId:" + styleId + "\n";
        str += "builderId:" + builderId + "\n";
        str += "activity:" + activity + "\n";
        str += "packageDownloadUrl:" + packageDownloadUrl + "\n";
        str += "packageName:" + packageName + "\n";
        str += "iconRes:" + iconRes + "\n";
        str += "packageName:" + packageName + "\n";
        str += "intent:" + intent + "\n";
        str += "url:" + url + "\n";
        str += "ringRaw:" + ringRaw + "\n";
        str += "smallIcon:" + smallIcon + "\n";
        return str;
    }
}
