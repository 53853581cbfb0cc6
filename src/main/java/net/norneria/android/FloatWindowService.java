/*
 * A service that cannot be bound and, on every start command, asks FloatWindowManager to show the
 * floating view for this service's context.
 */
package net.norneria.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.norneria.android.ecom.floatwindow.FloatWindowManager;

public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatWindowManager.show(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
