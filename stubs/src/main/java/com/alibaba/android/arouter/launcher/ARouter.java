/*
 * Stands in for ARouter's launcher API (arouter-api): the served arouter-api finds route tables
 * only by scanning dex files, impossible on a JVM host, and then needs an interceptor service only
 * that scan provides, so every navigation would fail. Here the app registers its tables with
 * addRouteGroup. RouteMeta and RouteType come from the served arouter-annotation jar.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static volatile ARouter instance;

    private final Context appContext;
    private final Map<String, RouteMeta> routes = new HashMap<String, RouteMeta>();

    private ARouter(Context appContext) {
        this.appContext = appContext;
    }

    /** Sets the router up once; later calls keep the routes already registered. */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ARouter(application.getApplicationContext());
        }
    }

    public static ARouter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ARouter.init(Application) has not been called");
        }
        return instance;
    }

    /** Loads the group's routes; a path already known is replaced. */
    public synchronized void addRouteGroup(IRouteGroup group) {
        group.loadInto(routes);
    }

    /** A postcard for the route registered under exactly this path (none if unregistered). */
    public synchronized Postcard build(String path) {
        return new Postcard(path, routes.get(path), appContext);
    }
}
