/*
 * Parses the version file's JSON into five strings, all required: version, title, message, date
 * and url. Any missing key throws JSONException. Four of them match the title, message, date and
 * url that SettingsCache.saveDatabase stores.
 */
package com.eltenex.subaddons.sync.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The version file: which data version is out, and what to announce about it.
 */
public class VersionInfo {

    private final String version;
    private final String title;
    private final String message;
    private final String date;
    private final String url;

    public VersionInfo(JSONObject json) throws JSONException {
        version = json.getString("version");
        title = json.getString("title");
        message = json.getString("message");
        date = json.getString("date");
        url = json.getString("url");
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
