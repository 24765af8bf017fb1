/*
 * Loads both generated route tables into one sorted map and navigates every path from a live
 * activity through the ARouter singleton. The shadow's queue of started intents is drained once
 * per path, so the final null check sees only what the unregistered paths start.
 */
package com.ncpocket.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$secondary;
import com.nc.home.ui.ClassItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Navigates every path of both tables as the app does, after the Application registered them:
     * each starts its table's activity, which the manifest declares. Paths match exactly, so the
     * lower-cased path a route stores opens nothing.
     */
    @Test
    public void everyRegisteredPathOpensItsActivityAndNoOtherPathOpensAnything() {
        // A TreeMap walks the paths in sorted order, and a path present in both tables would
        // collapse into one entry, lowering the count below 34.
        Map<String, RouteMeta> tables = new TreeMap<>();
        new ARouter$$Group$$home().loadInto(tables);
        new ARouter$$Group$$secondary().loadInto(tables);
        assertEquals(34, tables.size());
        Activity from = Robolectric.buildActivity(ClassItemActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(from);

        for (Map.Entry<String, RouteMeta> route : tables.entrySet()) {
            ARouter.getInstance().build(route.getKey()).navigation(from);
            // Pops one queued intent, so each pass checks only what its own navigation started.
            Intent started = shadow.getNextStartedActivity();
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), route.getValue().getDestination().getName(), started.getComponent().getClassName());
            // Null here means the manifest declares no activity matching the intent.
            assertNotNull(route.getKey(), from.getPackageManager().resolveActivity(started, 0));
        }

        // Neither path is registered, so the Postcard logs a warning and starts nothing.
        ARouter.getInstance().build("/home/aty/quicktest").navigation(from);
        ARouter.getInstance().build("/secondary/aty/unknown").navigation(from);
        assertNull(shadow.getNextStartedActivity());
    }
}
