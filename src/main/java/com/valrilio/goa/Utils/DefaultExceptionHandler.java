/*
 * Uncaught-exception handler that logs the throwable at error level with the failing thread's
 * name, then finishes the activity given at construction; it does not pass the exception on to any
 * other handler.
 */
package com.valrilio.goa.Utils;

import android.app.Activity;
import android.util.Log;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public DefaultExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("DefaultExceptionHandler", "Uncaught exception in " + thread.getName(), ex);
        activity.finish();
    }
}
