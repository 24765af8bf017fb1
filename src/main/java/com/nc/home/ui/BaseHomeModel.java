/*
 * Builds RxJava request pipelines for the home screen on top of the shared ApiClient service. Each
 * method wraps one or more API calls, sorts returned lists in place by their natural order, and
 * combines parallel results with zip into typed holders or positional Object arrays. Several
 * public entry points end with subscribeOn(io or single) and observeOn(main thread), so results
 * arrive on the UI thread. Other methods return unscheduled streams that are composed into those
 * entry points. The only instance state is an application Context, used for the device id in the
 * login calls.
 */
package com.nc.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import com.common.app.AppInfo;
import com.common.utils.DateUtils;
import com.common.utils.ListUtils;
import com.common.utils.TimeUtils;
import com.core.api.ApiClient;
import com.core.bean.AddConcernClickNumBean;
import com.core.bean.AddQuickTestClickBean;
import com.core.bean.AlmanacBean;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FindMasterBean;
import com.core.bean.FortuneBean_v_1_6;
import com.core.bean.HomeFortuneBean;
import com.core.bean.HotArticleBean;
import com.core.bean.LoginResultBean;
import com.core.bean.OrderCountBean;
import com.core.bean.QuickCalculateBean;
import com.core.bean.RollAdBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateLoadImgBean;
import com.device.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseHomeModel {
    private final static int TAG_LIMIT = 5;
    /**
     * Number of entries getRollAds delivers when it succeeds: recent ads are cut to this count,
     * and any shortfall is padded up to it, so the list always ends at exactly three.
     */
    private final static int ROLL_AD_COUNT = 3;
    /**
     * One day in milliseconds, 86,400,000, which fits in an int. It serves both as the recency
     * window for roll ads and as the time offset for padded entries; in the subtraction in
     * getRollAds it is widened to long.
     */
    private final static int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Holds the application context rather than the one passed in, so keeping this model alive
     * does not keep a shorter-lived context alive.
     */
    Context appContext;

    /**
     * Sends the phone number and SMS code with this device's id. The request runs on an io thread
     * and is delivered on the main thread; subscribeOn applies wherever it sits in the chain, so
     * its position after observeOn does not matter.
     */
    public Observable<LoginResultBean> login(String phoneNO, String smsCode) {
        return ApiClient.getApiService()
                .login(phoneNO, smsCode, DeviceInfo.getDeviceId(appContext))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The given context must be non-null, because its application context is read immediately.
     */
    public BaseHomeModel(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Runs login first and then the user check with the token from the login response. The result
     * is emitted on the main thread as a two-element array: [0] the LoginResultBean and [1] the
     * CheckUserInfo.
     */
    public Observable<Object[]> loginAndCheckUser(final String phoneNO, final String smsCode) {
        return ApiClient.getApiService()
                .login(phoneNO, smsCode, DeviceInfo.getDeviceId(appContext))
                .flatMap(new Function<LoginResultBean, ObservableSource<Object[]>>() {
                    @Override
                    public ObservableSource<Object[]> apply(final LoginResultBean loginResultBean) throws Exception {
                        // The check cannot start before login emits, because it needs this token.
                        // If the response has no data, this line throws, and RxJava turns that
                        // into an error for the whole stream.
                        String token = loginResultBean.data.auth_token;

                        // Zipping with just(loginResultBean) carries the already received login
                        // result alongside the single check result, so exactly one pair is
                        // emitted.
                        return Observable.zip(
                                Observable.just(loginResultBean),
                                ApiClient.getApiService().checkUserInfo(token),
                                new BiFunction<LoginResultBean, CheckUserInfo, Object[]>() {
                                    @Override
                                    public Object[] apply(LoginResultBean loginInfo, CheckUserInfo checkInfo) throws Exception {
                                        return new Object[]{loginInfo, checkInfo};
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * A standalone user check for an existing token, scheduled like login.
     */
    public Observable<CheckUserInfo> checkUserInfo(String token) {
        return ApiClient.getApiService()
                .checkUserInfo(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取banner
     *
     * @param area banner位置
     */
    public Observable<BannerBean> getBanners(String area) {
        // Sorts the area's entries in place before emitting. No schedulers are applied, so direct
        // subscribers choose the threads, while the bundle methods below add them.
        return ApiClient.getApiService()
                .getAdListByPosition(AppInfo.getChannel(), area)
                .map(new Function<BannerBean, BannerBean>() {
                    @Override
                    public BannerBean apply(BannerBean bannerBean) throws Exception {
                        if (bannerBean != null && bannerBean.data != null) {
                            Collections.sort(bannerBean.data);
                        }
                        return bannerBean;
                    }
                });
    }

    /**
     * Result of getHomeFortuneData. hasToken records whether the request used a non-empty
     * token.
     */
    public static class HomeFortuneData {
        public HomeFortuneBean.DataBean fortune;
        public List<BannerBean.DataBean> banners;
        public boolean hasToken;

        HomeFortuneData(HomeFortuneBean.DataBean data,
                        List<BannerBean.DataBean> bannerBean, boolean hasToken) {
            this.fortune = data;
            this.banners = bannerBean;
            this.hasToken = hasToken;
        }
    }

    /**
     * A null or empty token yields a locally built UnreadMsgBean with no network call; any other
     * token queries the server.
     */
    Observable<UnreadMsgBean> getUnreadMsg(String token) {
        return TextUtils.isEmpty(token)
                ? Observable.just(UnreadMsgBean.newUnreadMsg())
                : ApiClient.getApiService().getUnreadMsg(token);
    }

    /**
     * Same as getUnreadMsg, with the work on io and delivery on the main thread.
     */
    Observable<UnreadMsgBean> loadUnreadMsg(String token) {
        return getUnreadMsg(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unscheduled; it is consumed as index 3 of getHomeData.
     */
    Observable<FindMasterBean> getFindMaster() {
        return ApiClient.getApiService().getIndexFindMaster();
    }

    /**
     * Sorts the recommendation list in place so consumers see it in the element type's natural
     * order; unscheduled.
     */
    public Observable<TodayRecommendListBean> getTodayRecommendList() {
        return ApiClient.getApiService()
                .getTodayRecommendList()
                .map(new Function<TodayRecommendListBean, TodayRecommendListBean>() {
                    @Override
                    public TodayRecommendListBean apply(TodayRecommendListBean todayRecommendListBean) throws Exception {
                        if (todayRecommendListBean != null && todayRecommendListBean.data != null) {
                            Collections.sort(todayRecommendListBean.data);
                        }
                        return todayRecommendListBean;
                    }
                });
    }

    public Observable<TodayRecommendPros> getTodayRecommendPros() {
        return ApiClient.getApiService().getTodayRecommendInfo();
    }

    /**
     * Sorts attention entries in place; unscheduled, and it feeds index 6 of getHomeData.
     */
    public Observable<AttentionBean> getAttention() {
        return ApiClient.getApiService()
                .getAttentionList()
                .map(new Function<AttentionBean, AttentionBean>() {
                    @Override
                    public AttentionBean apply(AttentionBean attentionBean) throws Exception {
                        if (attentionBean != null && attentionBean.data != null) {
                            Collections.sort(attentionBean.data);
                        }
                        return attentionBean;
                    }
                });
    }

    private Observable<HotArticleBean> getHotArticles() {
        // Passes the fixed arguments 1 and 5 to the hot article request.
        return ApiClient.getApiService().getHotArticleList(1, 5);
    }

    /**
     * Keeps at most three ads whose time lies within the last day, then pads the list with
     * generated entries until it holds exactly three. The result is re-emitted in a fresh
     * RollAdBean that keeps the server's code, message and success flag.
     */
    Observable<RollAdBean> getRollAds() {
        return ApiClient.getApiService()
                .getRollAdList()
                .flatMap(new Function<RollAdBean, ObservableSource<RollAdBean>>() {
                    @Override
                    public ObservableSource<RollAdBean> apply(RollAdBean bean) throws Exception {
                        // A separate bean receives the rebuilt list, so the response's own data
                        // list is not replaced.
                        final RollAdBean bean2 = new RollAdBean(bean.code, bean.message, bean.success);
                        return Observable.fromIterable(bean.data)
                                .filter(new Predicate<RollAdBean.DataBean>() {
                                    @Override
                                    public boolean test(RollAdBean.DataBean dataBean) throws Exception {
                                        // Keeps an ad when now minus its time is under one day.
                                        // For example, an ad stamped 23 hours ago passes and one
                                        // stamped 25 hours ago is dropped; a future time gives a
                                        // negative difference and also passes.
                                        return System.currentTimeMillis() - TimeUtils.toMillis(dataBean.time) < ONE_DAY_MILLIS;
                                    }
                                })
                                .take(ROLL_AD_COUNT)
                                .toList()
                                .map(new Function<List<RollAdBean.DataBean>, List<RollAdBean.DataBean>>() {
                                    @Override
                                    public List<RollAdBean.DataBean> apply(List<RollAdBean.DataBean> dataList) throws Exception {
                                        long now = System.currentTimeMillis();
                                        int size = dataList.size();
                                        // pad the list up to the fixed number of roll ads
                                        if (size < ROLL_AD_COUNT) {
                                            // With one recent ad, i takes the values 1 and 2. That
                                            // adds two entries with generated text whose time is
                                            // now plus one day, so the list ends at three.
                                            for (int i = size; i < ROLL_AD_COUNT; ++i) {
                                                dataList.add(new RollAdBean.DataBean(
                                                        DateUtils.randomText(),
                                                        DateUtils.randomText(),
                                                        TimeUtils.format(DateUtils.addMillis(now, ONE_DAY_MILLIS))
                                                ));
                                            }
                                        }
                                        return dataList;
                                    }
                                })
                                .toObservable()
                                .zipWith(
                                        Observable.just(bean2), new BiFunction<List<RollAdBean.DataBean>, RollAdBean, RollAdBean>() {
                                            @Override
                                            public RollAdBean apply(List<RollAdBean.DataBean> dataBeans, RollAdBean adBean) throws Exception {
                                                // The zip partner is a single just item, so exactly
                                                // one RollAdBean is emitted, carrying the trimmed
                                                // and padded list.
                                                adBean.data = dataBeans;
                                                return adBean;
                                            }
                                        });
                    }
                });
    }

    /**
     * Compression and byte copying run synchronously on the calling thread before the Observable
     * exists; only the upload itself runs on Schedulers.single. The avatar must be non-null.
     */
    public Observable<UpdateLoadImgBean> uploadAvatar(String token, Bitmap avatar) throws NullPointerException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100 into memory. A false return from compress is reported as
        // a NullPointerException carrying the message "compress failed!".
        if (!avatar.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
            throw new NullPointerException("compress failed!");
        }

        byte[] data = os.toByteArray();
        // Sends the whole byte array as one form field named "file" with file name "image.jpg" and
        // media type "image/jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), data));

        return ApiClient.getApiService()
                .uploadImage(token, part)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * hasToken is true only when token is neither null nor empty.
     */
    protected Observable<FortuneInfo> getFortune(final String token) {
        // The token is sent even when empty, so the server still answers for a signed-out user.
        // The stream is unscheduled because getAlmanacAndFortune applies the threads.
        return ApiClient.getApiService()
                .getAppFortuneDetail(token)
                .map(new Function<FortuneBean_v_1_6, FortuneInfo>() {
                    @Override
                    public FortuneInfo apply(FortuneBean_v_1_6 bean) throws Exception {
                        return new FortuneInfo(bean, !TextUtils.isEmpty(token));
                    }
                });
    }

    /**
     * Emits [0] the almanac for date and [1] the FortuneInfo for token.
     */
    public Observable<Object[]> getAlmanacAndFortune(final String token, String date) {
        // Emits once, when both the almanac and the fortune have arrived; an error from either
        // request fails the combined stream.
        return Observable.zip(
                ApiClient.getApiService().getAlmanac(date),
                getFortune(token),
                new BiFunction<AlmanacBean, FortuneInfo, Object[]>() {
                    @Override
                    public Object[] apply(AlmanacBean almanacBean, FortuneInfo bean) throws Exception {
                        return new Object[]{
                                almanacBean,
                                bean
                        };
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * banner is the first entry of area "6". It is null when the banner response or its data list
     * is null or empty. hasToken is true only for a non-null, non-empty token.
     */
    protected Observable<FortuneWithBanner> getFortuneWithBanner(final String token) {
        // The banner comes from getBanners, which has already sorted the list, so the chosen item
        // is the first entry in that sorted order.
        return Observable.zip(
                ApiClient.getApiService().getAppFortuneDetail(token),
                getBanners("6"),
                new BiFunction<FortuneBean_v_1_6, BannerBean, FortuneWithBanner>() {
                    @Override
                    public FortuneWithBanner apply(FortuneBean_v_1_6 data, BannerBean banner) throws Exception {
                        BannerBean.DataBean item = null;
                        if (banner != null) {
                            // The size check guards get(0) against an empty list.
                            if (ListUtils.size(banner.data) >= 1) {
                                item = banner.data.get(0);
                            }
                        }
                        return new FortuneWithBanner(data, item, !TextUtils.isEmpty(token));
                    }
                }
        );
    }

    public Observable<Object[]> getFortuneBundle(String token) {
        // Emits once after four requests (fortune detail, area "6" banner, area "7" banner, quick
        // calculate list) as [0] FortuneWithBanner, [1] the sorted area "7" BannerBean and [2] the
        // QuickCalculateBean. Work runs on io and delivery happens on the main thread.
        return Observable.zip(getFortuneWithBanner(token),
                getBanners("7"),
                ApiClient.getApiService().getQuickCalculateList(),
                new Function3<FortuneWithBanner, BannerBean, QuickCalculateBean, Object[]>() {
                    @Override
                    public Object[] apply(FortuneWithBanner data, BannerBean banner, QuickCalculateBean quickBean) throws Exception {
                        if (quickBean != null && quickBean.data != null) {
                            // The quick calculate list is the only one sorted here; both banner
                            // lists were already sorted in getBanners.
                            Collections.sort(quickBean.data);
                        }
                        return new Object[]{data, banner, quickBean};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports a click on the quick calculate item with this id; the result is delivered on the
     * main thread.
     */
    public Observable<AddQuickTestClickBean> addQuickTestClick(String id) {
        return ApiClient.getApiService()
                .addQuickCalculateClickNum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports a click on the attention item with this id; scheduled like addQuickTestClick.
     */
    public Observable<AddConcernClickNumBean> addConcernClickNum(String id) {
        return ApiClient.getApiService()
                .addAttentionClickNum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unscheduled; getHomeFortuneData combines it with the home banners.
     */
    Observable<HomeFortuneBean> getHomeFortune(String token) {
        return ApiClient.getApiService().getAppFortune(token);
    }

    private Observable<BannerBean> getHomeBanners() {
        // Uses only the app channel with no area and sorts the entries in place. It supplies both
        // index 1 of getHomeData and the banners of getHomeFortuneData.
        return ApiClient.getApiService()
                .getCalculateAdList(AppInfo.getChannel())
                .map(new Function<BannerBean, BannerBean>() {
                    @Override
                    public BannerBean apply(BannerBean bannerBean) throws Exception {
                        if (bannerBean != null && bannerBean.data != null) {
                            Collections.sort(bannerBean.data);
                        }
                        return bannerBean;
                    }
                });
    }

    /**
     * Pairs the home fortune data with the home banner list. hasToken is true only for a
     * non-empty token.
     */
    protected Observable<HomeFortuneData> getHomeFortuneData(final String token) {
        // Both data fields are passed through as they are, so fortune or banners are null when the
        // response carries none. This stream is unscheduled.
        return Observable.zip(getHomeFortune(token),
                getHomeBanners(),
                new BiFunction<HomeFortuneBean, BannerBean, HomeFortuneData>() {
                    @Override
                    public HomeFortuneData apply(HomeFortuneBean fortuneBean, BannerBean bannerBean) throws Exception {
                        return new HomeFortuneData(
                                fortuneBean.data,
                                bannerBean.data,
                                !TextUtils.isEmpty(token));
                    }
                });
    }

    private Observable<TagListBean> getTagList() {
        // Sorting here means the index in TagSelection refers to positions in the sorted list.
        return ApiClient.getApiService()
                .getTagList()
                .map(new Function<TagListBean, TagListBean>() {
                    @Override
                    public TagListBean apply(TagListBean tagListBean) throws Exception {
                        if (tagListBean != null && tagListBean.data != null) {
                            Collections.sort(tagListBean.data);
                        }
                        return tagListBean;
                    }
                });
    }

    private Observable<TagMasterListBean> getTagMasters(String tagId) {
        // Sorts the masters of one tag in place; getTagSelection and loadTagMasters share this.
        return ApiClient.getApiService()
                .getTagMasterList(tagId)
                .map(new Function<TagMasterListBean, TagMasterListBean>() {
                    @Override
                    public TagMasterListBean apply(TagMasterListBean bean) throws Exception {
                        if (bean != null && bean.data != null) {
                            Collections.sort(bean.data);
                        }
                        return bean;
                    }
                });
    }

    /**
     * Holds the chosen tag's position, the full sorted tag list and that tag's masters. An index
     * of -1 with both lists null means no tags were returned.
     */
    public static class TagSelection {
        public int index;
        public List<TagListBean.DataBean> tags;
        public List<TagMasterListBean.DataBean> masters;

        TagSelection(int index, List<TagListBean.DataBean> tags, List<TagMasterListBean.DataBean> masters) {
            this.index = index;
            this.tags = tags;
            this.masters = masters;
        }
    }

    /**
     * Loads the sorted tag list, picks the tag equal to selected or else the first tag, then loads
     * that tag's masters. It emits one TagSelection whose masters are filled once the master
     * request answers.
     */
    Observable<TagSelection> getTagSelection(final TagListBean.DataBean selected) {
        return getTagList()
                .flatMap(new Function<TagListBean, ObservableSource<TagSelection>>() {
                    @Override
                    public ObservableSource<TagSelection> apply(TagListBean tagBean) throws Exception {
                        Observable<TagSelection> xSelection;
                        List<TagListBean.DataBean> tags = tagBean.data;
                        int size = ListUtils.size(tags);

                        // With no tags there is nothing to select, so no master request is made.
                        if (size == 0) {
                            xSelection = Observable.just(new TagSelection(-1, null, null));
                        } else {
                            // The index defaults to 0. For example, if selected is null or matches
                            // none of three tags, the masters of tags.get(0) are loaded.
                            int index = 0;
                            if (selected != null) {
                                for (int i = 0; i < tags.size(); ++i) {
                                    TagListBean.DataBean tag = tags.get(i);
                                    // The match relies on DataBean.equals, not identity, so a
                                    // selection kept from an earlier load can still match the
                                    // fresh list.
                                    if (tag.equals(selected)) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            TagListBean.DataBean find = tags.get(index);
                            Observable<TagSelection> xIndex = Observable.just(new TagSelection(index, tags, null));
                            // The zip sets masters on the TagSelection built above and emits that
                            // same object; a failed master request fails the whole selection.
                            xSelection = Observable.zip(xIndex, getTagMasters(find.id),
                                    new BiFunction<TagSelection, TagMasterListBean, TagSelection>() {
                                        @Override
                                        public TagSelection apply(TagSelection selection, TagMasterListBean bean) throws Exception {
                                            selection.masters = bean.data;
                                            return selection;
                                        }
                                    });
                        }

                        return xSelection;
                    }
                });
    }

    /**
     * Reloads masters for one tag without fetching the tag list again, with io work and delivery
     * on the main thread.
     */
    Observable<TagMasterListBean> loadTagMasters(String tagId) {
        return getTagMasters(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Issues eight requests and emits one array in this order: [0] area "0" banners, [1] home
     * banners, [2] area "1" banners, [3] find master, [4] sorted today recommendations, [5]
     * recommendation pros, [6] sorted attention, [7] knowledge list. Readers of the array depend
     * on this order.
     */
    public Observable<Object[]> getHomeData() {
        Observable<BannerBean> xBanner0 = getBanners("0");
        Observable<BannerBean> xBanner1 = getHomeBanners();
        Observable<BannerBean> xBanner2 = getBanners("1");
        Observable<FindMasterBean> xFindMaster = getFindMaster();
        Observable<TodayRecommendListBean> xTodayRecommend = getTodayRecommendList();
        Observable<TodayRecommendPros> xHotPros = getTodayRecommendPros();
        Observable<AttentionBean> xAttention = getAttention();
        Observable<?> xHomeExtras = ApiClient.getApiService().getKnowledgeList();

        List<Observable<?>> requests = new ArrayList<>();
        requests.add(xBanner0);
        requests.add(xBanner1);
        requests.add(xBanner2);
        requests.add(xFindMaster);
        requests.add(xTodayRecommend);
        requests.add(xHotPros);
        requests.add(xAttention);
        requests.add(xHomeExtras);

        // The zip waits for all eight results and fails if any request fails. The combiner copies
        // the result array into a new array of the same length and order.
        return Observable.zip(requests, new Function<Object[], Object[]>() {
            @Override
            public Object[] apply(Object[] objects) throws Exception {
                return new Object[]{
                        objects[0],
                        objects[1],
                        objects[2],
                        objects[3],
                        objects[4],
                        objects[5],
                        objects[6],
                        objects[7],
                };
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pairs an order total with a list of per-item OrderCountBean entries.
     */
    public static class OrderCountResult {
        public int total;
        public List<OrderCountBean> orders;

        public OrderCountResult(int orderTotal, List<OrderCountBean> orderCountList) {
            this.total = orderTotal;
            this.orders = orderCountList;
        }
    }


    /**
     * Result of getFortuneWithBanner: the fortune detail, an optional banner entry and whether a
     * non-empty token was used.
     */
    public static class FortuneWithBanner {
        public FortuneBean_v_1_6 fortune;
        public BannerBean.DataBean banner;
        public boolean hasToken;

        public FortuneWithBanner(FortuneBean_v_1_6 data, BannerBean.DataBean bannerBean, boolean hasToken) {
            this.fortune = data;
            this.banner = bannerBean;
            this.hasToken = hasToken;
        }
    }

    /**
     * Result of getFortune: the fortune detail plus whether the request carried a non-empty token.
     */
    public static class FortuneInfo {
        public FortuneBean_v_1_6 fortune;
        public boolean hasToken;

        public FortuneInfo(FortuneBean_v_1_6 data, boolean hasToken) {
            this.fortune = data;
            this.hasToken = hasToken;
        }
    }

    /**
     * Pairs an int position with an untyped value; the no-argument constructor leaves index at 0
     * and value null.
     */
    static class IndexedValue {
        int index;
        Object value;

        public IndexedValue() {
        }

        IndexedValue(int index, Object value) {
            this.index = index;
            this.value = value;
        }
    }

    /**
     * TYPE_ALL/TYPE_TODAY and TYPE_NONE/TYPE_SELECTED both use the values 0 and 1, so codes from
     * the two groups cannot be told apart by value alone.
     */
    static final int TYPE_ALL = 0;
    static final int TYPE_TODAY = 1;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_SELECTED = 1;

    static final int PAGE_SIZE = 10;

    static final int STATUS_IDLE = 0;
    static final int STATUS_LOADING = 1;

    static final int MODE_DEFAULT = 0;
    static final int MODE_LIST = 1;
    static final int MODE_GRID = 2;

    /**
     * Each level adds one to the previous, so LEVEL_LOW through LEVEL_MAX are 0, 1, 2 and 3.
     */
    static final int LEVEL_LOW = 0;
    static final int LEVEL_MID = LEVEL_LOW + 1;
    static final int LEVEL_HIGH = LEVEL_MID + 1;
    static final int LEVEL_MAX = LEVEL_HIGH + 1;

    /**
     * The steps continue the level numbering, so STEP_FOUR through STEP_SEVEN are 4, 5, 6 and 7;
     * changing LEVEL_LOW shifts all of them.
     */
    static final int STEP_FOUR = LEVEL_MAX + 1;

    static final int STEP_FIVE = STEP_FOUR + 1;

    static final int STEP_SIX = STEP_FIVE + 1;

    static final int STEP_SEVEN = STEP_SIX + 1;
}
