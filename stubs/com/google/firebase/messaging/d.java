/*
 * Stand-in for the push service's received message, com.google.firebase.messaging.d: a() the
 * sender (the "from" extra), b() the data, c() the notification part, whose a() is its body. The
 * messages of this stand-in are data messages, so c() is null.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class d {

    private final Map<String, String> data = new HashMap<>();

    public d(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Keeps every extra, "from" included, where the real getData drops reserved keys.
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public String a() {
        return data.get("from");
    }

    public Map<String, String> b() {
        return data;
    }

    public a c() {
        return null;
    }

    public abstract static class a {
        public abstract String a();
    }
}
