/*
 * Builds AddonsData from a JSON string on an AsyncTask worker thread. It answers the DataListener
 * from onPostExecute, which AsyncTask runs on the main thread.
 */
package com.eltenex.subaddons.parsers;

import android.os.AsyncTask;

import com.eltenex.subaddons.sync.model.AddonsData;
import com.eltenex.subaddons.sync.source.DataSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the data file off the main thread; a file that does not parse is logged and not answered.
 */
public class AddonsParser extends AsyncTask<String, Void, AddonsData> {

    private final DataSource.DataListener listener;

    public AddonsParser(DataSource.DataListener listener) {
        this.listener = listener;
    }

    @Override
    protected AddonsData doInBackground(String... json) {
        try {
            // Only the first argument given to execute is parsed. A JSONException from the file or
            // from any single addon inside it makes the whole result null.
            return new AddonsData(new JSONObject(json[0]));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AddonsData data) {
        // Null means parsing failed, so nothing is delivered in that case.
        if (data != null) {
            listener.onDataLoaded(data);
        }
    }
}
