/*
 * Builds VersionInfo from a JSON string on an AsyncTask worker thread. It delivers the result to
 * the VersionListener from onPostExecute, which runs on the main thread.
 */
package com.eltenex.subaddons.parsers;

import android.os.AsyncTask;

import com.eltenex.subaddons.sync.model.VersionInfo;
import com.eltenex.subaddons.sync.source.DataSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a version file off the main thread; a file that does not parse is logged and not answered.
 */
public class VersionParser extends AsyncTask<String, Void, VersionInfo> {

    private final DataSource.VersionListener listener;

    public VersionParser(DataSource.VersionListener listener) {
        this.listener = listener;
    }

    @Override
    protected VersionInfo doInBackground(String... json) {
        try {
            // Only the first execute argument is read. Lacking any of the five keys that
            // VersionInfo requires throws here, and the method returns null.
            return new VersionInfo(new JSONObject(json[0]));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(VersionInfo version) {
        // A null result is the parse failure, so the listener hears nothing in that case.
        if (version != null) {
            listener.onVersionInfoLoaded(version);
        }
    }
}
