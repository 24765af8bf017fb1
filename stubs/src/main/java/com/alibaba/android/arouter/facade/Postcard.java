/*
 * Stands in for ARouter's launcher API (arouter-api): the served arouter-api finds route tables
 * only by scanning dex files, impossible on a JVM host, and then needs an interceptor service only
 * that scan provides, so every navigation would fail. RouteMeta and RouteType come from the served
 * arouter-annotation jar.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/** One navigation: the path, its route (null when unregistered) and the extras to hand over. */
public final class Postcard {

    private static final String TAG = "ARouter";

    private final String path;
    private final RouteMeta route;
    private final Context appContext;
    private final Bundle extras = new Bundle();

    public Postcard(String path, RouteMeta route, Context appContext) {
        this.path = path;
        this.route = route;
        this.appContext = appContext;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /** Starts the route's activity; a context that is no Activity starts it in a new task. */
    public void navigation(Context context) {
        start(context, -1);
    }

    /** Starts the route's activity for a result with this request code. */
    public void navigation(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    private void start(Context context, int requestCode) {
        if (route == null || route.getType() != RouteType.ACTIVITY) {
            Log.w(TAG, "No activity route for path " + path + ", nothing opened");
            return;
        }
        Context from = context != null ? context : appContext;
        Intent intent = new Intent(from, route.getDestination());
        intent.putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        } else if (requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
