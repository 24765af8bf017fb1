/*
 * Stands in for ARouter's launcher API (arouter-api): the served arouter-api finds route tables
 * only by scanning dex files, impossible on a JVM host, and then needs an interceptor service only
 * that scan provides, so every navigation would fail. RouteMeta comes from arouter-annotation.
 */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/** A generated route table: puts its routes into the router's map, keyed by exact path. */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
