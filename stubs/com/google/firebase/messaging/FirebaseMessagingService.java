/*
 * Stand-in for the push service's receiving end,
 * com.google.firebase.messaging.FirebaseMessagingService: as the push service does, it hands each
 * start intent's extras, as the message's data, to a(d) on a worker thread, then stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A thread per start here, where the real service queues messages on one worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                a(new d(intent.getExtras()));
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /** Called for each message received. */
    public void a(d message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
