/*
 * Stand-in for the push service's client, com.google.firebase.messaging.FirebaseMessaging: a()
 * gives the instance, a(topic) logs the subscription.
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging a() {
        return INSTANCE;
    }

    public void a(String topic) {
        Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
