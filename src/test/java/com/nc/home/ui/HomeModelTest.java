/*
 * Calls HomeModel's observables against the backend and checks what each one emits. first()
 * subscribes, idles the main looper until a value or an error arrives, and turns an error into a
 * test failure. field() reads one public field from every item by reflection, so id lists compare
 * as text such as "[101, 102, 103]". A fresh model is built on the application after the backend
 * starts.
 */
package com.nc.home.ui;

import static com.ncpocket.calendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.RollAdBean;
import com.core.bean.TagListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UpdateLoadImgBean;
import com.ncpocket.calendar.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import stub.backend.BackendServer;

/**
 * The model's calls as the app joins them (a HomeModel on the application, whose start set the
 * backend's URL) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeModelTest {

    private HomeModel model;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        // Built after the backend starts, on the application whose startup set the backend's URL.
        model = new HomeModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeDataHoldsEachSectionAtItsPosition() throws Exception {
        // One emission with all eight sections; the first three are all BannerBean, so only
        // position tells them apart.
        Object[] home = first(model.getHomeData());
        assertEquals(8, home.length);
        assertEquals("[101, 102, 103]", field(((BannerBean) home[0]).data, "id"));
        assertEquals("[201, 202, 203, 204]", field(((BannerBean) home[1]).data, "id"));
        assertEquals("[110, 111]", field(((BannerBean) home[2]).data, "id"));
        assertEquals("[20001, 20003, 20002]", field(((FindMasterBean) home[3]).data, "userId"));
        assertEquals("[q501, q502, q503]", field(((TodayRecommendListBean) home[4]).data, "questionsysid"));
        assertEquals("1268", ((TodayRecommendPros) home[5]).data.count);
        assertEquals(4, ((TodayRecommendPros) home[5]).data.list.size());
        assertEquals("[300, 301, 302]", field(((AttentionBean) home[6]).data, "id"));
        assertEquals("[401, 402, 403, 404]", field(((KnowledgeBean) home[7]).data, "id"));
    }

    /** The backend has one ad 3 minutes old and one 48 hours old. */
    @Test
    public void rollAdsOlderThanADayAreDroppedAndTheListIsPaddedToThree() throws Exception {
        RollAdBean ads = first(model.getRollAds());
        assertTrue(ads.success);
        assertEquals(3, ads.data.size());
        assertEquals("刚刚测算了 八字精批", ads.data.get(0).content);
        // Fillers are stamped a day ahead: now plus 86,400,000 ms, matched within 60,000 ms
        // because the time string is parsed back at second precision.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Index 0 is the kept 3-minute-old ad; indexes 1 and 2 are the fillers.
        for (RollAdBean.DataBean filler : ads.data.subList(1, 3)) {
            assertTrue(filler.content.length() > 0);
            assertEquals(tomorrow, format.parse(filler.time).getTime(), 60000);
        }
    }

    @Test
    public void tagSelectionFindsTheSelectedTagElseTheFirstAndWithoutTagsNone() throws Exception {
        TagListBean.DataBean selected = new TagListBean.DataBean();
        selected.id = "2";
        // Tag id "2" is found at index 1 of tags [1, 2, 3, 4], and the masters are those of tag 2.
        BaseHomeModel.TagSelection selection = first(model.getTagSelection(selected));
        assertEquals(1, selection.index);
        assertEquals("[1, 2, 3, 4]", field(selection.tags, "id"));
        assertEquals("[20001, 20002]", field(selection.masters, "masterid"));

        // An id absent from the tags falls back to index 0 and the first tag's masters.
        selected.id = "9";
        selection = first(model.getTagSelection(selected));
        assertEquals(0, selection.index);
        assertEquals("[20001, 20004]", field(selection.masters, "masterid"));

        // With an empty tag list the index is -1 and both lists are null.
        BackendServer.replaceList("home", "tags", "[]");
        selection = first(model.getTagSelection(selected));
        assertEquals(-1, selection.index);
        assertNull(selection.tags);
        assertNull(selection.masters);
    }

    @Test
    public void anUploadedAvatarIsServedAtTheAnsweredUrl() throws Exception {
        Bitmap avatar = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        UpdateLoadImgBean answer = first(model.uploadAvatar("token-10001", avatar));
        assertTrue(answer.success);
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The bytes served back equal a JPEG compression at quality 100, so the upload must send
        // exactly that encoding.
        avatar.compress(Bitmap.CompressFormat.JPEG, 100, sent);
        // The answer's data is the URL the upload is served from.
        try (InputStream served = new URL(answer.data).openStream()) {
            assertArrayEquals(sent.toByteArray(), served.readAllBytes());
        }
    }

    /** The first item the call emits where the app receives it (the main looper idles meanwhile). */
    @SuppressWarnings("unchecked")
    private static <T> T first(Observable<T> call) {
        // Holds the first value or error; a final list lets the inner classes write to it.
        final List<Object> result = new ArrayList<>();
        call.subscribe(new Consumer<T>() {
            @Override
            public void accept(T item) {
                result.add(item);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                result.add(e);
            }
        });
        // Returns once either consumer has run; the main looper idles meanwhile, so callbacks
        // observed on it arrive.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !result.isEmpty();
            }
        });
        if (result.get(0) instanceof Throwable) {
            // Wraps the error so the test fails with it as the cause.
            throw new AssertionError((Throwable) result.get(0));
        }
        return (T) result.get(0);
    }

    /** The named field of every item, as the list's text. */
    private static String field(List<?> items, String name) throws Exception {
        List<Object> values = new ArrayList<>();
        for (Object item : items) {
            // getField finds only public fields, including inherited ones; any other name throws
            // NoSuchFieldException.
            values.add(item.getClass().getField(name).get(item));
        }
        return values.toString();
    }
}
