/*
 * Declares the HTTP endpoints of one backend as a Retrofit interface. Retrofit builds the
 * implementation at runtime: each method's annotations map its arguments onto one request, and the
 * response body is converted into the declared bean type. Calls made for a logged-in user send the
 * token in the authToken header, while public lookups such as ad lists, master details and
 * question lists send none. Requests are GET with query parameters, form-encoded POST with body
 * fields, or multipart POST for uploads. The interface also holds string and int constants, which
 * the annotations do not use.
 */
package com.core.api;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. With a base URL ending in /api/, getTagList still requests
 * /tagIndex/list and not /api/tagIndex/list. All methods but checkVersion return an RxJava 2
 * Observable. That return type needs an RxJava 2 call adapter registered on the Retrofit builder,
 * and the request is sent again on each subscription rather than once when the method is called.
 */
public interface ApiService {

    /**
     * 用户自己确认订单完成
     */
    @POST("/order/userConfirmEndOrder")
    @FormUrlEncoded
    Observable<com.core.bean.BaseBean> confirmUserEndOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);


    /**
     * 更新系统通知的阅读状态
     */
    @POST("/sysmsg/updateSysMsgReadStatus")
    @FormUrlEncoded
    Observable<com.core.bean.UpdateNoticeReadStatusResultBean> updateSysMsgReadStatus(@Header("authToken") String authToken, @Field("id") String id);

    /**
     * 更新用户通知的阅读状态
     */
    @POST("/userSysnotice/updateNoticeReadStatus")
    @FormUrlEncoded
    Observable<com.core.bean.UpdateNoticeReadStatusResultBean> updateUserNoticeReadStatus(@Header("authToken") String authToken, @Field("id") String id);


    /**
     * 检查大师服务状态
     */
    @GET("/master/checkMasterServiceStatus")
    Observable<com.core.bean.CheckMasterServiceStatusBean> checkMasterServiceStatus(@Query("masterId") String masterId);



    /**
     * 获取今日推荐信息
     */
    @GET("/recommendDay/info")
    Observable<com.core.bean.TodayRecommendPros> getTodayRecommendInfo();


    /**
     * 用于执行动态地址请求类型
     */
    @GET
    Observable<ResponseBody> getDynamicUrlContent(@Url String url);

    /**
     * 微信支付
     */
    String PAY_CHANNEL_WXPAY = "wxpay";

    /**
     * 根据问题获取回答
     */
    @FormUrlEncoded
    @POST("/qsl/getAppAnswer")
    Observable<com.core.bean.revelation.RevelationBean> getRevelationAppAnswer(@Header("authToken") String authToken, @Field("question") String question);


    /**
     * Fields of an interface are implicitly public static final. Because these are compile-time
     * constants, callers inline their values, so code that reads them must be recompiled after a
     * value changes.
     */
    String FLAG_ZERO = "0";
    String FLAG_ONE = "1";

    /**
     * 关注大师
     */
    @FormUrlEncoded
    @POST("/follow/follow")
    Observable<com.core.bean.FollowResultBean> follow(@Header("authToken") String authToken, @Field("masterId") String masterId);

    /**
     * 获取银行卡信息
     */
    @GET("/master/getBankInfo")
    Observable<com.core.bean.BankInfo> getBankInfo(@Header("authToken") String authToken);


    /**
     * 更新聊天阅读状态
     */
    @FormUrlEncoded
    @POST("/chat/updateChatReadStatus")
    Observable<com.core.bean.UpdateChatReadStatusBean> updateChatReadStatus(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * 获取订单聊天列表
     */
    @GET("/chat/getOrderChatList")
    Observable<com.core.bean.OrderChatListBean> getOrderChatList(@Header("authToken") String authToken, @Query("type") int type,
                                                            @Query("current") int current, @Query("size") int size);

    /**
     * 用户查看某个快测订单的大师订单列表
     */
    @GET("/quicklyOrder/userQuicklyMasterOrderList")
    Observable<com.core.bean.QTOrderMasterListBean> getUserOrderMasterList(@Header("authToken") String authToken, @Query("orderId") String orderId);

    /**
     * 获取未读消息数量
     */
    @GET("/master/getNotReadCounts")
    Observable<com.core.bean.PrivateChatCountsBean> getNotReadCounts(@Header("authToken") String authToken);

    /**
     * Int forms of the same digits as the string flags above. Integer.valueOf(0).equals("0") is
     * false, so an int flag cannot stand in for a string flag when comparing values.
     */
    int FLAG_ZERO_ALT = 0;
    int FLAG_ONE_ALT = 1;

    /**
     * These plain int constants have no counterpart among the endpoints in this interface.
     */
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;

    /**
     * 大师接单
     */
    @FormUrlEncoded
    @POST("/master/masterReceiveOrder")
    Observable<com.core.bean.BaseBean> receiveOrderMaster(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * The four type keywords are lowercase strings. String.equals is case-sensitive, so a value
     * such as "Tarot" would not match TYPE_TAROT.
     */
    String TYPE_SERVICE = "service";
    String TYPE_QUICKLY = "quickly";
    String TYPE_LOT = "lot";
    String TYPE_TAROT = "tarot";

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("/qsl/evaluation/add")
    Observable<com.core.bean.revelation.RevelationAddEvaluationResultBean> addRevelationEvaluation(@Header("authToken") String authToken, @Field("id") String id, @Field("content") String content);

    /**
     * 获取通知列表
     */
    @GET("/userSysnotice/list")
    Observable<com.core.bean.SystemNoticeListBean> getSystemNoticeList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    /**
     * Several groups below repeat the same digit strings under different names. As compile-time
     * constants they are interned, so FLAG_ZERO == FLAG_ZERO_B is true as well as equals. Changing
     * one group's value does not change the others.
     */
    String FLAG_ZERO_B = "0";
    String FLAG_ONE_B = "1";
    String FLAG_TWO = "2";
    String FLAG_THREE = "3";

    /**
     * Three-value group with the same "0" to "2" strings as FLAG_ZERO_B to FLAG_TWO, held as
     * separate constants.
     */
    String FLAG_ZERO_C = "0";
    String FLAG_ONE_C = "1";
    String FLAG_TWO_C = "2";

    /**
     * Two-value group equal in value to FLAG_ZERO and FLAG_ONE.
     */
    String FLAG_ZERO_D = "0";
    String FLAG_ONE_D = "1";

    /**
     * This group starts at "1" rather than "0".
     */
    String FLAG_ONE_E = "1";
    String FLAG_TWO_E = "2";

    String AUTH_TOKEN = "authToken";

    /**
     * Thirteen digit strings from "0" to "12". Compared as strings, "10" sorts before "2", so
     * numeric order needs Integer.parseInt first.
     */
    String NUM_ZERO = "0";
    String NUM_ONE = "1";
    String NUM_TWO = "2";
    String NUM_THREE = "3";
    String NUM_FOUR = "4";
    String NUM_FIVE = "5";
    String NUM_SIX = "6";
    String NUM_SEVEN = "7";
    String NUM_EIGHT = "8";
    String NUM_NINE = "9";
    String NUM_TEN = "10";
    String NUM_ELEVEN = "11";
    String NUM_TWELVE = "12";

    /**
     * 排序字段
     */
    String SORT_DEFAULT = "default";
    /**
     * Sort keys are sent verbatim as the sort query value. For example, findMasterList(token, 1,
     * 20, SORT_PRICE, ORDER_ASC) requests
     * /finaMaster/findMasterList?current=1&size=20&sort=price&order=asc.
     */
    String SORT_FOCUS_NUM = "focusnum";
    String SORT_PRICE = "price";

    /**
     * 排序方向
     */
    String ORDER_DESC = "desc";
    /**
     * A null order argument is left out of the query string entirely rather than sent as an empty
     * value.
     */
    String ORDER_ASC = "asc";

    /**
     * No token header; device goes in the query string.
     */
    @GET("/payWay/list")
    Observable<com.core.bean.PayWayListBean> getPayWayList(@Query("device") String device);

    /**
     * Public lookup; the id is URL-encoded into the query by Retrofit.
     */
    @GET("/classroom/classInfo")
    Observable<com.core.bean.ClassInfoBean> getClassInfo(@Query("id") String id);

    /**
     * Form-encoded POST whose single field is id. No token is sent, so the server cannot tie the
     * click to a user.
     */
    @FormUrlEncoded
    @POST("/calculateQuickly/addClickNum")
    Observable<com.core.bean.AddQuickTestClickBean> addQuickCalculateClickNum(@Field("id") String id);

    /**
     * Both zodiac values are query parameters. Non-ASCII text such as Chinese characters is
     * percent-encoded as UTF-8 by Retrofit before sending.
     */
    @GET("/zodiac/calculate")
    Observable<com.core.bean.ZodiacPairResultBean> calculateZodiacPair(@Query("boyZodiac") String boyZodiac, @Query("girlZodiac") String girlZodiac);

    /**
     * Same shape as addQuickCalculateClickNum but on the fullAttention path with a different
     * result bean.
     */
    @FormUrlEncoded
    @POST("/fullAttention/addClickNum")
    Observable<com.core.bean.AddConcernClickNumBean> addAttentionClickNum(@Field("id") String id);

    /**
     * The token is sent along with the id, so the reply may depend on the current user.
     */
    @GET("/qsl/getUserQslDetail")
    Observable<com.core.bean.revelation.RevelationDetailBean> getRevelationDetail(@Header("authToken") String authToken, @Query("id") String id);

    /**
     * Returns the same bean type as getOrderSquareList, but this call sends a token and the other
     * does not.
     */
    @GET("/quicklyOrder/masterOrderList")
    Observable<com.core.bean.MasterOrderListBean> getQuickMasterOrderList(@Header("authToken") String authToken);

    /**
     * Deletion is requested by id in the form body; the result bean reports the outcome.
     */
    @FormUrlEncoded
    @POST("/qsl/del")
    Observable<com.core.bean.revelation.RevelationDeleteResultBean> deleteRevelation(@Header("authToken") String authToken, @Field("id") String id);

    /**
     * Public question detail; the id is a query value.
     */
    @GET("/quickly/sysQuicklyQuestionInfo")
    Observable<com.core.bean.QTQuestionDetailBean> getQuickQuestionInfo(@Query("id") String id);

    /**
     * The id here names an evaluation, not a revelation, although both delete calls share the
     * field name id.
     */
    @FormUrlEncoded
    @POST("/qsl/evaluation/del")
    Observable<com.core.bean.revelation.RevelationDeleteEvaluationResultBean> deleteRevelationEvaluation(@Header("authToken") String authToken, @Field("id") String id);

    /**
     * Type detail lookup without a token.
     */
    @GET("/quickly/quicklyTypeInfo")
    Observable<com.core.bean.QTTypeDetailBean> getQuickTypeInfo(@Query("id") String id);

    /**
     * Form POST that sends only the revelation id alongside the token.
     */
    @FormUrlEncoded
    @POST("/qsl/great")
    Observable<com.core.bean.revelation.RevelationFavorResultBean> favorRevelation(@Header("authToken") String authToken, @Field("id") String id);

    /**
     * Public price lookup keyed by masterId.
     */
    @GET("/quicklyMaster/getMasterPrice")
    Observable<com.core.bean.QTMasterPriceBean> getQuickMasterPrice(@Query("masterId") String masterId);

    /**
     * Order details fetched by orderId without a token header.
     */
    @GET("/quicklyOrder/orderInfo")
    Observable<com.core.bean.QTOrderInfoBean> getQuickOrderInfo(@Query("orderId") String orderId);

    /**
     * Like getOrderInfoById, it takes only orderId and sends no token, but it uses a different
     * path and result bean.
     */
    @GET("/order/getOrderById")
    Observable<com.core.bean.ServiceOrderInfo> getServiceOrderById(@Query("orderId") String orderId);

    /**
     * Unread count for the token's owner; a null token is left out of the headers by Retrofit.
     */
    @GET("/instationMsg/unreadMsg")
    Observable<com.core.bean.UnreadMsgBean> getUnreadMsg(@Header("authToken") String authToken);

    /**
     * Balance and charge list both identify the user only through the authToken header.
     */
    @GET("/user/balance")
    Observable<com.core.bean.AccountBalanceBean> getAccountBalance(@Header("authToken") String authToken);

    @GET("/user/chargeList")
    Observable<com.core.bean.AccountWaterBean> getChargeList(@Header("authToken") String authToken);

    /**
     * The date string is sent unchanged, so its format is set by the caller.
     */
    @GET("/zodiac/getZodiac")
    Observable<com.core.bean.AlmanacBean> getAlmanac(@Query("date") String date);

    /**
     * Tag list with no parameters at all.
     */
    @GET("/tagIndex/list")
    Observable<com.core.bean.TagListBean> getTagList();

    /**
     * Only size is given and there is no current page, so this returns a single batch.
     */
    @GET("/quickly/hotQuestionList")
    Observable<com.core.bean.QTHotQuestionListBean> getQuickHotQuestionList(@Query("size") int size);

    /**
     * Paging pair: current and size are ints and are always written to the query, so page 1 with
     * 20 items gives ?current=1&size=20.
     */
    @GET("/hotArticle/list")
    Observable<com.core.bean.HotArticleBean> getHotArticleList(@Query("current") int current, @Query("size") int size);

    /**
     * The part name string is copied into the Content-Disposition header. The part is therefore
     * sent as name="headImage"; filename="test.jpg", with that fixed file name whatever the real
     * file is. It posts to the same path as uploadUserImage.
     */
    @Multipart
    @POST("/user/uploadImg")
    Observable<com.core.bean.UpdateLoadImgBean> uploadHeadImage(@Header("authToken") RequestBody authToken, @Part("headImage\"; filename=\"test.jpg\"") RequestBody headImage);

    /**
     * Filtered list with size but no current parameter, unlike getMasterEvaluationList below.
     */
    @GET("/evaluate/evaluationListByFilter")
    Observable<com.core.bean.MasterEvaluationListBean> getFilteredEvaluationList(@Query("masterId") String masterId, @Query("size") int size);

    /**
     * Paged version keyed by masterId.
     */
    @GET("/evaluate/masterEvaluationList")
    Observable<com.core.bean.MasterEvaluationListBean> getMasterEvaluationList(@Query("masterId") String masterId, @Query("current") int current, @Query("size") int size);

    /**
     * Four of the six parameters feed the query string. A null sort or order is omitted, so the
     * server's default applies.
     */
    @GET("/finaMaster/findMasterList")
    Observable<com.core.bean.ServiceListBean> findMasterList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size,
                                                        @Query("sort") String sort, @Query("order") String order);

    /**
     * Adds typeId to the same query shape as findMasterList and returns the same bean.
     */
    @GET("/service/list")
    Observable<com.core.bean.ServiceListBean> getServiceList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size,
                                                        @Query("typeId") String typeId, @Query("sort") String sort, @Query("order") String order);

    /**
     * Five named text parts plus one file part. Retrofit skips null parts, so a caller can leave
     * the file out to change only text fields. The MultipartBody.Part has no name in its
     * annotation and must carry its own form-data name.
     */
    @Multipart
    @POST("/user/updateUserInfo")
    Observable<com.core.bean.UpdateUserInfo> updateUserInfo(@Header("authToken") String authToken, @Part("nickName") RequestBody nickName, @Part("sex") RequestBody sex,
                                                       @Part("birthday") RequestBody birthday, @Part("birthPlace") RequestBody birthPlace, @Part("address") RequestBody address, @Part MultipartBody.Part file);

    @Multipart
    @POST("/user/uploadImg")
    Observable<com.core.bean.UpdateLoadImgBean> uploadUserImage(@Header("authToken") String authToken, @Part MultipartBody.Part file);

    /**
     * The id travels as a multipart text part next to the file, not as a form field or query
     * value.
     */
    @Multipart
    @POST("/qsl/uploadImg")
    Observable<com.core.bean.UpdateLoadImgBean> uploadRevelationImage(@Header("authToken") String authToken, @Part MultipartBody.Part file, @Part("id") RequestBody id);

    /**
     * The phone and imgCaptcha fields are form-encoded into the POST body.
     */
    @FormUrlEncoded
    @POST("/app/sendCaptcha")
    Observable<com.core.bean.CaptchaResultBean> sendCaptcha(@Field("phone") String phone, @Field("imgCaptcha") String imgCaptcha);

    @FormUrlEncoded
    @POST("/quicklyEvaluation/goodeValuation")
    Observable<com.core.bean.PraiseBean> praiseQuickEvaluation(@Header("authToken") String authToken, @Query("id") String id, @Field("status") int status);

    /**
     * Type is a string query value; current and size are ints.
     */
    @GET("/order/getOrderListByType")
    Observable<com.core.bean.OrderList> getOrderListByType(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                      @Query("size") int size);

    /**
     * No token header, since the login response is what supplies one; registrationId is sent as a
     * third field.
     */
    @FormUrlEncoded
    @POST("/app/login")
    Observable<com.core.bean.LoginResultBean> login(@Field("phone") String phone, @Field("password") String password, @Field("registrationId") String registrationId);

    /**
     * Needs sessionUUID and captcha together with the new password in one form body.
     */
    @FormUrlEncoded
    @POST("/user/resetPwd")
    Observable<com.core.bean.ResetPasswordBean> resetPassword(@Field("phone") String phone, @Field("sessionUUID") String sessionUUID, @Field("captcha") String captcha,
                                                         @Field("password") String password);

    /**
     * Unlike quickWxAppPay, this also sends protocol. The money amount travels as a string, so its
     * formatting is set by the caller.
     */
    @FormUrlEncoded
    @POST("/quickly/pay/wxH5pay")
    Observable<com.core.bean.PayBean> quickWxH5Pay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("money") String money,
                                              @Field("device") String device, @Field("protocol") String protocol);

    /**
     * Six form fields; a null agentId or referrer is omitted from the body instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/app/register")
    Observable<com.core.bean.RegisterResultBean> register(@Field("phone") String phone, @Field("password") String password, @Field("captcha") String captcha,
                                                     @Field("sessionUUID") String sessionUUID, @Field("agentId") String agentId, @Field("referrer") String referrer);

    /**
     * Unlike updateUserInfo, the token goes as a multipart part and not a header. The String parts
     * are turned into bodies by the Retrofit converter in use, so their encoding depends on that
     * converter. The image part uses the same fixed filename trick as uploadHeadImage.
     */
    @Multipart
    @POST("/user/updateUserInfo")
    Observable<com.core.bean.UpdateUserInfo> updateUserInfoWithHeadImage(@Part("authToken") String authToken, @Part("nickName") String nickName, @Part("sex") String sex,
                                                                    @Part("birthday") String birthday, @Part("birthPlace") String birthPlace, @Part("address") String address,
                                                                    @Part("headImage\"; filename=\"test.jpg\"") RequestBody headImage);

    /**
     * All seven values, including payMoney and serviceTime, are strings passed through as typed.
     */
    @FormUrlEncoded
    @POST("/order/createOrder")
    Observable<com.core.bean.CreateOrderBean> createOrder(@Header("authToken") String authToken, @Field("masterId") String masterId, @Field("masterName") String masterName,
                                                     @Field("typeId") String typeId, @Field("typeName") String typeName, @Field("payMoney") String payMoney,
                                                     @Field("serviceTime") String serviceTime);

    /**
     * The payWayName parameter is sent under the wire key patWayName, so the annotation string,
     * not the Java name, must match what the server reads.
     */
    @FormUrlEncoded
    @POST("/lots/wxAppPay")
    Observable<com.core.bean.PayBean> lotWxAppPay(@Header("authToken") String authToken, @Field("lotId") String lotId, @Field("lotName") String lotName,
                                             @Field("payWay") String payWay, @Field("patWayName") String payWayName, @Field("money") String money,
                                             @Field("device") String device, @Field("protocol") String protocol);

    /**
     * masterId, orderId, typeId and typeName go in the query string, while the review text and the
     * three ratings go in the form body.
     */
    @FormUrlEncoded
    @POST("/evaluate/addEvaluate")
    Observable<com.core.bean.CommentResultBean> addEvaluate(@Header("authToken") String authToken, @Query("masterId") String masterId, @Query("orderId") String orderId,
                                                       @Query("typeId") String typeId, @Query("typeName") String typeName, @Field("content") String content,
                                                       @Field("profession") String profession, @Field("friendly") String friendly, @Field("dealSpeed") String dealSpeed);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, a null key or a null
     * value with an exception instead of skipping it, so optional entries must be left out of the
     * map.
     */
    @FormUrlEncoded
    @POST("/quicklyOrder/createOrder")
    Observable<com.core.bean.QTCreateOrderResultBean> createQuickOrder(@Header("authToken") String authToken, @FieldMap Map<String, Object> body);

    /**
     * Returns a Call instead of an Observable. It runs only through execute() or enqueue(), each
     * Call can run once, and clone() gives a fresh copy for a retry.
     */
    @GET("/version/check")
    Call<com.core.bean.AppVersion> checkVersion(@Query("channel") String channel);

    /**
     * Service catalogue fetched with no parameters.
     */
    @GET("/service/serviceList")
    Observable<com.core.bean.ServiceBean> getServices();

    /**
     * Paged like the other classroom list but without a typeId.
     */
    @GET("/classroom/typeList")
    Observable<com.core.bean.ClassroomTypeBean> getClassroomTypeList(@Query("current") int current, @Query("size") int size);

    /**
     * Raw ResponseBody with no conversion. The caller must read or close it to release the
     * connection, and decodes the bytes itself.
     */
    @GET("/app/getCaptcha")
    Observable<ResponseBody> getImageCaptcha(@Query("phone") String phone);

    /**
     * Size only, with no current page parameter.
     */
    @GET("/chat/getChatList")
    Observable<com.core.bean.ChatListBean> getChatList(@Header("authToken") String authToken, @Query("size") int size);

    /**
     * Classroom list filtered by typeId and paged with current and size.
     */
    @GET("/classroom/list")
    Observable<com.core.bean.ClassroomBean> getClassroomList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    /**
     * Generic image upload on /image/upload, separate from the user and revelation upload paths.
     */
    @Multipart
    @POST("/image/upload")
    Observable<com.core.bean.UpdateLoadImgBean> uploadImage(@Header("authToken") String authToken, @Part MultipartBody.Part file);

    /**
     * Same two inputs as sendCaptcha, but sent as GET query parameters rather than a form POST.
     */
    @GET("/app/testSendCaptcha")
    Observable<com.core.bean.TestCaptchaResultBean> testSendCaptcha(@Query("phone") String phone, @Query("imgCaptcha") String imgCaptcha);

    /**
     * Master-side counterpart of getOrderListByType, with the same query shape and a different
     * bean.
     */
    @GET("/order/getMasterOrderListByType")
    Observable<com.core.bean.FortunetellerOrderListBean> getMasterOrderListByType(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                             @Query("size") int size);

    /**
     * All three password values are sent as typed; nothing here checks that newPwd equals
     * confirmPwd.
     */
    @FormUrlEncoded
    @POST("/user/updatePwd")
    Observable<com.core.bean.UpdatePasswordBean> updatePassword(@Header("authToken") String authToken, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd,
                                                           @Field("confirmPwd") String confirmPwd);

    /**
     * Five values with no protocol field, unlike wxPay and quickWxH5Pay.
     */
    @FormUrlEncoded
    @POST("/tarot/pay/wxAppPay")
    Observable<com.core.bean.PayBean> tarotWxAppPay(@Header("authToken") String authToken, @Field("tarotId") String tarotId, @Field("payWay") String payWay,
                                               @Field("money") String money, @Field("device") String device);

    /**
     * A null couponId is dropped from the form body, so an order without a coupon can pass null.
     */
    @FormUrlEncoded
    @POST("/order/confirmPay")
    Observable<com.core.bean.ConfirmPayBean> confirmPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("orderPay") String orderPay,
                                                   @Field("orderName") String orderName, @Field("couponId") String couponId, @Field("actualMoney") String actualMoney);

    /**
     * Same fields as wxAppPay plus protocol, posted to /pay/wxpay; payWayName again goes out as
     * patWayName.
     */
    @FormUrlEncoded
    @POST("/pay/wxpay")
    Observable<com.core.bean.PayBean> wxPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("payWay") String payWay,
                                       @Field("patWayName") String payWayName, @Field("money") String money, @Field("device") String device,
                                       @Field("protocol") String protocol);

    /**
     * Public attention list without a token.
     */
    @GET("/fullAttention/list")
    Observable<com.core.bean.AttentionBean> getAttentionList();

    /**
     * Paged hot recommendations.
     */
    @GET("/hotRecommend/list")
    Observable<com.core.bean.HotRecommendBean> getHotRecommendList(@Query("current") int current, @Query("size") int size);

    /**
     * User info check keyed only by the token header.
     */
    @GET("/user/checkUserInfo")
    Observable<com.core.bean.CheckUserInfo> checkUserInfo(@Header("authToken") String authToken);

    /**
     * Capital records for the token's owner, paged with current and size.
     */
    @GET("/capitalRecord/list")
    Observable<com.core.bean.AccountRecordBean> getCapitalRecordList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    /**
     * Forgotten-password SMS; needs the image captcha text along with the phone.
     */
    @FormUrlEncoded
    @POST("/user/forgetPwdSendSms")
    Observable<com.core.bean.SendSmsBean> sendForgetPasswordSms(@Field("phone") String phone, @Field("imgCaptcha") String imgCaptcha);

    /**
     * Chat history for one orderId, paged with current and size.
     */
    @GET("/chat/chatHistory")
    Observable<com.core.bean.ChatHistoryBean> getChatHistory(@Header("authToken") String authToken, @Query("orderId") String orderId, @Query("current") int current,
                                                        @Query("size") int size);

    /**
     * App pay for quick orders with four values: token, orderId, money and device.
     */
    @FormUrlEncoded
    @POST("/quickly/pay/wxAppPay")
    Observable<com.core.bean.PayBean> quickWxAppPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("money") String money,
                                               @Field("device") String device);

    /**
     * The wire field is patWayName even though the parameter is payWayName.
     */
    @FormUrlEncoded
    @POST("/pay/wxAppPay")
    Observable<com.core.bean.PayBean> wxAppPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("payWay") String payWay,
                                          @Field("patWayName") String payWayName, @Field("money") String money, @Field("device") String device);

    /**
     * The bankProvince parameter is sent under the key bankPro, and money is a string.
     */
    @FormUrlEncoded
    @POST("/master/addMasterCash")
    Observable<com.core.bean.WithdrawResultBean> addMasterCash(@Header("authToken") String authToken, @Field("bankCard") String bankCard, @Field("bankName") String bankName,
                                                          @Field("money") String money, @Field("bankCode") String bankCode, @Field("bankCity") String bankCity,
                                                          @Field("bankPro") String bankProvince);

    /**
     * Rolling ad list with no inputs.
     */
    @GET("/rollAd/getRollAdList")
    Observable<com.core.bean.RollAdBean> getRollAdList();

    /**
     * Paged system question list.
     */
    @GET("/quickly/sysQuicklyQuestionList")
    Observable<com.core.bean.QTQuestionListBean> getQuickQuestionList(@Query("current") int current, @Query("size") int size);

    /**
     * The phone goes in the query string of a GET, so it appears in the request URL.
     */
    @GET("/user/phoneExist")
    Observable<com.core.bean.PhoneExistBean> checkPhoneExist(@Query("phone") String phone);

    /**
     * Evaluations for one system question, keyed by questionSysId.
     */
    @GET("/quicklyEvaluation/quicklyEvaluationList")
    Observable<com.core.bean.QTQuestionFeedbackListBean> getQuickEvaluationList(@Query("questionSysId") String questionSysId, @Query("current") int current, @Query("size") int size);

    /**
     * The position parameter is sent under the query key postion, which is the key the annotation
     * fixes.
     */
    @GET("/ad/adListByPostion")
    Observable<com.core.bean.BannerBean> getAdListByPosition(@Query("device") String device, @Query("postion") String position);

    /**
     * User-side quick order list; type is a string.
     */
    @GET("/quicklyOrder/userQuicklyQuestOrderList")
    Observable<com.core.bean.QTOrderListBean> getUserQuickOrderList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                               @Query("size") int size);

    /**
     * Sends orderId and id together with the answer content.
     */
    @FormUrlEncoded
    @POST("/quicklyMaster/masterAnswer")
    Observable<com.core.bean.MasterAnswerBean> masterAnswer(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("id") String id,
                                                       @Field("content") String content);

    /**
     * Returns the same MasterAnswerBean as masterAnswer, from a different path.
     */
    @FormUrlEncoded
    @POST("/quicklyEvaluation/addQuicklyEvaluation")
    Observable<com.core.bean.MasterAnswerBean> addQuickEvaluation(@Header("authToken") String authToken, @Field("questionSysId") String questionSysId, @Field("typeId") String typeId,
                                                             @Field("typeName") String typeName, @Field("masterOrderId") String masterOrderId, @Field("content") String content);

    /**
     * No token header; the order is identified by orderId alone, and the other six fields are free
     * text strings.
     */
    @FormUrlEncoded
    @POST("/quicklyOrder/completOrderInfo")
    Observable<com.core.bean.CommonCommitDataResultBean> completeQuickOrderInfo(@Field("orderId") String orderId, @Field("name") String name, @Field("sex") String sex,
                                                                           @Field("birthday") String birthday, @Field("time") String time, @Field("address") String address,
                                                                           @Field("luckyNum") String luckyNum);

    /**
     * Index data for finding masters, without parameters.
     */
    @GET("/finaMaster/indexFindMaster")
    Observable<com.core.bean.FindMasterBean> getIndexFindMaster();

    /**
     * Ad list keyed by device only, unlike getAdListByPosition.
     */
    @GET("/ad/adList")
    Observable<com.core.bean.BannerBean> getAdList(@Query("device") String device);

    /**
     * Evaluations grouped by typeId, paged with current and size.
     */
    @GET("/quicklyEvaluation/quicklyTypeEvaluationList")
    Observable<com.core.bean.QTGatherFeedbackListBean> getQuickTypeEvaluationList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    /**
     * Count by type for the token's owner.
     */
    @GET("/order/getOrderCountByType")
    Observable<com.core.bean.OrderCountBean> getOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    /**
     * Master-side quick order list; same query shape as getUserQuickOrderList.
     */
    @GET("/quicklyOrder/masterQuicklyOrderList")
    Observable<com.core.bean.QTMasterOrderListBean> getMasterQuickOrderList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                       @Query("size") int size);

    /**
     * Master reply sends orderId, typeId and content as form fields.
     */
    @FormUrlEncoded
    @POST("/evaluate/masterReply")
    Observable<com.core.bean.BaseBean> masterReply(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("typeId") String typeId,
                                              @Field("content") String content);

    /**
     * Paired with getTodayRecommendInfo on the same recommendDay prefix.
     */
    @GET("/recommendDay/list")
    Observable<com.core.bean.TodayRecommendListBean> getTodayRecommendList();

    /**
     * Calculate-page ads keyed by device.
     */
    @GET("/ad/calculateAdList")
    Observable<com.core.bean.BannerBean> getCalculateAdList(@Query("device") String device);

    /**
     * System message list, paged, for the token's owner.
     */
    @GET("/sysmsg/list")
    Observable<com.core.bean.SystemMessageListBean> getSystemMessageList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    /**
     * Master-side counterpart of getOrderCountByType.
     */
    @GET("/order/getMasterOrderCountByType")
    Observable<com.core.bean.OrderCountBean> getMasterOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    /**
     * A null id or title is left out of the query, so either filter can be skipped while paging
     * still applies.
     */
    @GET("/crazyDream/list")
    Observable<com.core.bean.DreamSearchBean> searchDream(@Query("id") String id, @Query("title") String title, @Query("current") int current,
                                                     @Query("size") int size);

    /**
     * Recharge posts payWay, money and protocol with no order id.
     */
    @FormUrlEncoded
    @POST("/recharge/pay")
    Observable<com.core.bean.PayBean> rechargePay(@Header("authToken") String authToken, @Field("payWay") String payWay, @Field("money") String money,
                                             @Field("protocol") String protocol);

    /**
     * Fortune keyed only by the token header.
     */
    @GET("/fortune/getAppFortune")
    Observable<com.core.bean.HomeFortuneBean> getAppFortune(@Header("authToken") String authToken);

    /**
     * Sends the token with masterId, so follow state or similar user data may appear in the reply.
     */
    @GET("/master/masterBaseInfo")
    Observable<com.core.bean.MasterDetailsBean_v_1_4> getMasterBaseInfo(@Header("authToken") String authToken, @Query("masterId") String masterId);

    /**
     * Revelation list filtered by a string type and paged.
     */
    @GET("/qsl/qslList")
    Observable<com.core.bean.revelation.RevelationListBean> getRevelationList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                         @Query("size") int size);

    /**
     * Purchase with the mark, money and lotName fields, all strings.
     */
    @FormUrlEncoded
    @POST("/user/buy")
    Observable<com.core.bean.AccountBuyBean> buy(@Header("authToken") String authToken, @Field("mark") String mark, @Field("money") String money,
                                            @Field("lotName") String lotName);

    /**
     * Proverb list without parameters.
     */
    @GET("/proverbsDay/list")
    Observable<com.core.bean.ProverbsBean> getProverbsList();

    /**
     * Article detail by id, without a token.
     */
    @GET("/hotArticle/getHotArticle")
    Observable<com.core.bean.HotArticleDetailBean> getHotArticleDetail(@Query("id") String id);

    /**
     * Follow state needs both the token and masterId.
     */
    @GET("/follow/isFollow")
    Observable<com.core.bean.MasterIsFollowBean> isFollow(@Header("authToken") String authToken, @Query("masterId") String masterId);

    /**
     * Evaluation list for one revelation id, paged with current and size.
     */
    @GET("/qsl/evaluation/list")
    Observable<com.core.bean.revelation.RevelationEvaluationListBean> getRevelationEvaluationList(@Header("authToken") String authToken, @Query("id") String id, @Query("current") int current,
                                                                                             @Query("size") int size);

    /**
     * Knowledge list without parameters.
     */
    @GET("/knowledgeDay/list")
    Observable<com.core.bean.KnowledgeBean> getKnowledgeList();

    /**
     * Masters attached to one tag id.
     */
    @GET("/tagIndex/masterList")
    Observable<com.core.bean.TagMasterListBean> getTagMasterList(@Query("id") String id);

    /**
     * Mirrors follow with the same field and result bean, on the cancel path.
     */
    @FormUrlEncoded
    @POST("/follow/cancelFollow")
    Observable<com.core.bean.FollowResultBean> cancelFollow(@Header("authToken") String authToken, @Field("masterId") String masterId);

    /**
     * Quick calculate list with no inputs.
     */
    @GET("/calculateQuickly/list")
    Observable<com.core.bean.QuickCalculateBean> getQuickCalculateList();

    /**
     * User fortune via the token header; getAppFortuneDetail uses the same header with another
     * bean.
     */
    @GET("/fortune/getUserFortune")
    Observable<com.core.bean.FortuneBean> getUserFortune(@Header("authToken") String authToken);

    /**
     * Hot search list without parameters.
     */
    @GET("/hotSearch/list")
    Observable<com.core.bean.HotSearchBean> getHotSearchList();

    /**
     * Detail variant of getAppFortune, returning its own bean type.
     */
    @GET("/fortune/appFortuneDetail")
    Observable<com.core.bean.FortuneBean_v_1_6> getAppFortuneDetail(@Header("authToken") String authToken);

    /**
     * Coupons of the token's owner filtered by a string type.
     */
    @GET("/coupon/myCouponList")
    Observable<com.core.bean.CouponListBean> getMyCouponList(@Header("authToken") String authToken, @Query("type") String type);

    /**
     * Public order square with no token.
     */
    @GET("/quicklyOrder/orderSquareList")
    Observable<com.core.bean.MasterOrderListBean> getOrderSquareList();

    /**
     * Follow count for the token's owner.
     */
    @GET("/follow/followCount")
    Observable<com.core.bean.FollowCountBean> getFollowCount(@Header("authToken") String authToken);

    /**
     * The price is a string query value, sent as given.
     */
    @GET("/quicklyMaster/quicklyCouponList")
    Observable<com.core.bean.CouponListBean> getQuickCouponList(@Header("authToken") String authToken, @Query("price") String price);

    /**
     * Quick master list without inputs.
     */
    @GET("/quicklyMaster/list")
    Observable<com.core.bean.QTMasterListBean> getQuickMasterList();

    /**
     * Followed masters of the token's owner.
     */
    @GET("/follow/followList")
    Observable<com.core.bean.MasterListBean> getFollowList(@Header("authToken") String authToken);

    /**
     * Quick master system data with no parameters.
     */
    @GET("/quicklyMaster/sysList")
    Observable<com.core.bean.QTMasterSystem> getQuickMasterSystem();

    /**
     * Takes only orderId with no token, like getServiceOrderById.
     */
    @GET("/order/getOrderInfoById")
    Observable<com.core.bean.OrderInfoBean> getOrderInfoById(@Query("orderId") String orderId);

    /**
     * The time string is passed through unchanged.
     */
    @GET("/tarotInfo/getTarotSimpleInfo")
    Observable<com.core.bean.TarotSimpleInfoBean> getTarotSimpleInfo(@Header("authToken") String authToken, @Query("time") String time);

    /**
     * Quick type list without parameters.
     */
    @GET("/quickly/quicklyTypeList")
    Observable<com.core.bean.QTTypeListBean> getQuickTypeList();

    /**
     * Returns the same PrivateChatCountsBean as getNotReadCounts, from a different path.
     */
    @GET("/privateChat/PrivateChatCounts")
    Observable<com.core.bean.PrivateChatCountsBean> getPrivateChatCounts(@Header("authToken") String authToken);

    /**
     * masterIds is one query value, so joining several ids into it is up to the caller.
     */
    @GET("/fullAttention/infoList")
    Observable<com.core.bean.ServiceListBean> getAttentionInfoList(@Header("authToken") String authToken, @Query("masterIds") String masterIds);

    /**
     * Dream type list without parameters.
     */
    @GET("/crazyDream/zgjmType")
    Observable<com.core.bean.DreamTypeBean> getDreamTypes();

    /**
     * Public master detail keyed by masterId.
     */
    @GET("/master/master")
    Observable<com.core.bean.MasterDetailsBean> getMasterDetails(@Query("masterId") String masterId);

    /**
     * receiveOrder is sent under the form key reciveOrder, which the annotation fixes.
     */
    @FormUrlEncoded
    @POST("/master/serviceConf")
    Observable<com.core.bean.ChangeReceiveOrderStatusBean> changeReceiveOrderStatus(@Header("authToken") String authToken, @Field("reciveOrder") String receiveOrder);

    /**
     * The single-image and image-list calls share the masterId key on different paths.
     */
    @GET("/master/masterDetailImage")
    Observable<com.core.bean.MasterDetailsImageBean> getMasterDetailImage(@Query("masterId") String masterId);

    /**
     * Quick order counts by type for the user.
     */
    @GET("/quicklyOrder/getOrderCountByType")
    Observable<com.core.bean.OrderCountBean> getQuickOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    /**
     * Full image list for one master.
     */
    @GET("/master/masterDetailImageList")
    Observable<com.core.bean.MasterDetailsAllImageBean> getMasterDetailImageList(@Query("masterId") String masterId);

    /**
     * Master-side quick order counts by type.
     */
    @GET("/quicklyOrder/getMasterOrderCountByType")
    Observable<com.core.bean.OrderCountBean> getQuickMasterOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    /**
     * Detail info keyed by masterId, without a token.
     */
    @GET("/master/masterDetailInfo")
    Observable<com.core.bean.MasterDetailInfoBean> getMasterDetailInfo(@Query("masterId") String masterId);

    /**
     * Keyed by masterOrderId and typeId together.
     */
    @GET("/quicklyEvaluation/quicklyEvaluationInfo")
    Observable<com.core.bean.QTFeedbackDetailBean> getQuickEvaluationInfo(@Query("masterOrderId") String masterOrderId, @Query("typeId") String typeId);

    /**
     * Search text is URL-encoded into the masterName query.
     */
    @GET("/master/searchMaster")
    Observable<com.core.bean.SearchResultBean> searchMaster(@Query("masterName") String masterName);

    /**
     * Master receipt posts orderId with the token header.
     */
    @FormUrlEncoded
    @POST("/quicklyMaster/masterReceipt")
    Observable<com.core.bean.MasterAssignedOrderBean> masterReceipt(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * Services of one master by masterId.
     */
    @GET("/service/master")
    Observable<com.core.bean.MasterServiceBean> getMasterServices(@Query("masterId") String masterId);

    /**
     * Same inputs and result bean as masterReceipt, on the reaveOrder path.
     */
    @FormUrlEncoded
    @POST("/quicklyMaster/reaveOrder")
    Observable<com.core.bean.MasterAssignedOrderBean> grabQuickOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * Income of the master identified by the token.
     */
    @GET("/master/getMasterIncome")
    Observable<com.core.bean.MoneyBean> getMasterIncome(@Header("authToken") String authToken);

    /**
     * The record is chosen by id, not orderId, together with the token.
     */
    @GET("/quicklyOrder/userQuicklyMasterOrderInfo")
    Observable<com.core.bean.QuickOrderInfo> getUserQuickMasterOrderInfo(@Header("authToken") String authToken, @Query("id") String id);

    @POST("/master/syncMoney")
    Observable<com.core.bean.SyncIncomeBean> syncMasterIncome(@Header("authToken") String authToken);

    /**
     * New-order data for the master identified by the token.
     */
    @GET("/master/getMasterNewOrder")
    Observable<com.core.bean.NewOrderBean> getMasterNewOrder(@Header("authToken") String authToken);

    /**
     * Early end keyed by orderId, returning a BaseBean like receiveOrderMaster.
     */
    @FormUrlEncoded
    @POST("/master/masterEarlyEndOrder")
    Observable<com.core.bean.BaseBean> masterEarlyEndOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * Master order counts with no type filter, unlike getMasterOrderCountByType.
     */
    @GET("/order/getMasterOrderCounts")
    Observable<com.core.bean.OrderCountBean> getMasterOrderCounts(@Header("authToken") String authToken);

    /**
     * Returns a PraiseBean, the same type as praiseQuickEvaluation, even though it is a different
     * operation.
     */
    @FormUrlEncoded
    @POST("/master/masterExtractEarnings")
    Observable<com.core.bean.PraiseBean> masterExtractEarnings(@Header("authToken") String authToken, @Field("orderId") String orderId);
}
