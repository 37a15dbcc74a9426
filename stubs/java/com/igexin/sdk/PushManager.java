// Plain stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves and whose push
// servers can't be had here: the device's push client. It gives the device a client id and keeps a
// channel to the push server, here the backend stand-in at the setting djy.api.host (GET
// getui/pull?cid=: the pushes queued for this client id since the last pull). As the SDK does, it
// hands the client id and each pass-through message to the app's intent service, started with the
// extra "clientid" or "payload".
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** The device's client id, one a process. */
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private volatile Context context;
    private volatile Class<? extends Service> service;
    private Thread channel;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the channel (once a process); a later call only takes the new context. */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (channel != null) return;
        channel = new Thread(this::pull, "push channel");
        channel.setDaemon(true);
        channel.start();
    }

    /** The service that gets the client id (at once) and the messages. */
    public void registerPushIntentService(Context context, Class<? extends Service> service) {
        this.service = service;
        deliver("clientid", clientId);
    }

    /** Asks the push server for new messages every second while there is a server and a service. */
    private void pull() {
        while (true) {
            try {
                Thread.sleep(1000);
                String host = System.getProperty("djy.api.host");
                if (host == null || service == null) continue;
                String body;
                try (InputStream in = new URL(host + "getui/pull?cid=" + clientId).openStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONArray payloads = new JSONObject(body).getJSONArray("data");
                for (int i = 0; i < payloads.length(); i++) deliver("payload", payloads.getString(i));
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // No push server at the moment: try again, as the SDK does.
            }
        }
    }

    private void deliver(String extra, String value) {
        Context ctx = context;
        Intent intent = new Intent(ctx, service).putExtra(extra, value);
        new Handler(Looper.getMainLooper()).post(() -> ctx.startService(intent));
    }
}
