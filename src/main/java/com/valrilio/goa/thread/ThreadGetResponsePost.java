/*
 * Posts a JSON string to a URL on AsyncTask's background thread, then hands the reply body to a
 * Handler as a message with code 0. Callers build the task with the handler, URL and payload and
 * then execute it. doInBackground does all network work off the UI thread and returns the body, or
 * null on any IOException. onPostExecute then runs on the UI thread and delivers that value, so
 * the handler receives a null obj whenever the request failed.
 */
package com.valrilio.goa.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThreadGetResponsePost extends AsyncTask<Void, Void, String> {
    private final Handler handler;
    private final String url, payload;

    public ThreadGetResponsePost(Context context, Handler handler, String url, String payload) {
        this.handler = handler;
        this.url = url;
        this.payload = payload;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // HttpURLConnection throws here for a status of 400 or above, so a reply such as a 500
            // ends in the catch and yields null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads 4096-byte chunks until read returns -1, so a body of any length is
                // gathered whole.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        handler.sendMessage(Message.obtain(handler, 0, response));
    }
}
