/*
 * Holds the user's notification and sync preferences as strings read from a map by
 * RecordParser.getString.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.RecordParser;

import java.util.Map;

public class NotificationSettings extends RecordParser {
    public String emailNoti;
    public String loginNoti;
    public String exerciseNoti;
    public String appNoti;
    public String threeGSync;
    public String advNoti;
    public String shareResult;

    /**
     * Keys differ from field names: "login" fills loginNoti and "3g_sync" fills threeGSync, while
     * the other keys match their fields closely. Returns this for chaining.
     */
    @Override
    public RecordParser parse(Map data) {
        this.emailNoti = getString(data, "email_noti");
        this.loginNoti = getString(data, "login");
        this.exerciseNoti = getString(data, "exer_noti");
        this.appNoti = getString(data, "app_noti");
        this.threeGSync = getString(data, "3g_sync");
        this.advNoti = getString(data, "adv_noti");
        this.shareResult = getString(data, "share_result");
        return this;
    }
}
