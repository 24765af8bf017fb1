package com.core.api;

import c.y;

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
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 用户自己确认订单完成
     */
    @POST("/order/userConfirmEndOrder")
    @FormUrlEncoded
    b.a.x<com.core.bean.BaseBean> confirmUserEndOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);


    /**
     * 更新系统通知的阅读状态
     */
    @POST("/sysmsg/updateSysMsgReadStatus")
    @FormUrlEncoded
    b.a.x<com.core.bean.UpdateNoticeReadStatusResultBean> updateSysMsgReadStatus(@Header("authToken") String authToken, @Field("id") String id);

    /**
     * 更新用户通知的阅读状态
     */
    @POST("/userSysnotice/updateNoticeReadStatus")
    @FormUrlEncoded
    b.a.x<com.core.bean.UpdateNoticeReadStatusResultBean> updateUserNoticeReadStatus(@Header("authToken") String authToken, @Field("id") String id);


    /**
     * 检查大师服务状态
     */
    @GET("/master/checkMasterServiceStatus")
    b.a.x<com.core.bean.CheckMasterServiceStatusBean> checkMasterServiceStatus(@Query("masterId") String masterId);



    /**
     * 获取今日推荐信息
     */
    @GET("/recommendDay/info")
    b.a.x<com.core.bean.TodayRecommendPros> getTodayRecommendInfo();


    /**
     * 用于执行动态地址请求类型
     */
    @GET("{url}")
    b.a.x<c.af> getDynamicUrlContent(@Path("url") String url);

    /**
     * 微信支付
     */
    String PAY_CHANNEL_WXPAY = "wxpay";

    /**
     * 根据问题获取回答
     */
    @FormUrlEncoded
    @POST("/qsl/getAppAnswer")
    b.a.x<com.core.bean.revelation.RevelationBean> getRevelationAppAnswer(@Header("authToken") String authToken, @Field("question") String question);


    String FLAG_ZERO = "0";
    String FLAG_ONE = "1";

    /**
     * 关注大师
     */
    @FormUrlEncoded
    @POST("/follow/follow")
    b.a.x<com.core.bean.FollowResultBean> follow(@Header("authToken") String authToken, @Field("masterId") String masterId);

    /**
     * 获取银行卡信息
     */
    @GET("/master/getBankInfo")
    b.a.x<com.core.bean.BankInfo> getBankInfo(@Header("authToken") String authToken);


    /**
     * 更新聊天阅读状态
     */
    @FormUrlEncoded
    @POST("/chat/updateChatReadStatus")
    b.a.x<com.core.bean.UpdateChatReadStatusBean> updateChatReadStatus(@Header("authToken") String authToken, @Field("orderId") String orderId);

    /**
     * 获取订单聊天列表
     */
    @GET("/chat/getOrderChatList")
    b.a.x<com.core.bean.OrderChatListBean> getOrderChatList(@Header("authToken") String authToken, @Query("type") int type,
                                                            @Query("current") int current, @Query("size") int size);

    /**
     * 用户查看某个快测订单的大师订单列表
     */
    @GET("/quicklyOrder/userQuicklyMasterOrderList")
    b.a.x<com.core.bean.QTOrderMasterListBean> getUserOrderMasterList(@Header("authToken") String authToken, @Query("orderId") String orderId);

    /**
     * 获取未读消息数量
     */
    @GET("/master/getNotReadCounts")
    b.a.x<com.core.bean.PrivateChatCountsBean> getNotReadCounts(@Header("authToken") String authToken);

    int FLAG_ZERO_ALT = 0;
    int FLAG_ONE_ALT = 1;

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;

    /**
     * 大师接单
     */
    @FormUrlEncoded
    @POST("/master/masterReceiveOrder")
    b.a.x<com.core.bean.BaseBean> receiveOrderMaster(@Header("authToken") String authToken, @Field("orderId") String orderId);

    String TYPE_SERVICE = "service";
    String TYPE_QUICKLY = "quickly";
    String TYPE_LOT = "lot";
    String TYPE_TAROT = "tarot";

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("/qsl/evaluation/add")
    b.a.x<com.core.bean.revelation.RevelationAddEvaluationResultBean> addRevelationEvaluation(@Header("authToken") String authToken, @Field("id") String id, @Field("content") String content);

    /**
     * 获取通知列表
     */
    @GET("/userSysnotice/list")
    b.a.x<com.core.bean.SystemNoticeListBean> getSystemNoticeList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    String FLAG_ZERO_B = "0";
    String FLAG_ONE_B = "1";
    String FLAG_TWO = "2";
    String FLAG_THREE = "3";

    String FLAG_ZERO_C = "0";
    String FLAG_ONE_C = "1";
    String FLAG_TWO_C = "2";

    String FLAG_ZERO_D = "0";
    String FLAG_ONE_D = "1";

    String FLAG_ONE_E = "1";
    String FLAG_TWO_E = "2";

    String AUTH_TOKEN = "authToken";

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
    String SORT_FOCUS_NUM = "focusnum";
    String SORT_PRICE = "price";

    /**
     * 排序方向
     */
    String ORDER_DESC = "desc";
    String ORDER_ASC = "asc";

    @GET("/payWay/list")
    b.a.x<com.core.bean.PayWayListBean> getPayWayList(@Query("device") String device);

    @GET("/classroom/classInfo")
    b.a.x<com.core.bean.ClassInfoBean> getClassInfo(@Query("id") String id);

    @FormUrlEncoded
    @POST("/calculateQuickly/addClickNum")
    b.a.x<com.core.bean.AddQuickTestClickBean> addQuickCalculateClickNum(@Field("id") String id);

    @GET("/zodiac/calculate")
    b.a.x<com.core.bean.ZodiacPairResultBean> calculateZodiacPair(@Query("boyZodiac") String boyZodiac, @Query("girlZodiac") String girlZodiac);

    @FormUrlEncoded
    @POST("/fullAttention/addClickNum")
    b.a.x<com.core.bean.AddConcernClickNumBean> addAttentionClickNum(@Field("id") String id);

    @GET("/qsl/getUserQslDetail")
    b.a.x<com.core.bean.revelation.RevelationDetailBean> getRevelationDetail(@Header("authToken") String authToken, @Query("id") String id);

    @GET("/quicklyOrder/masterOrderList")
    b.a.x<com.core.bean.MasterOrderListBean> getQuickMasterOrderList(@Header("authToken") String authToken);

    @FormUrlEncoded
    @POST("/qsl/del")
    b.a.x<com.core.bean.revelation.RevelationDeleteResultBean> deleteRevelation(@Header("authToken") String authToken, @Field("id") String id);

    @GET("/quickly/sysQuicklyQuestionInfo")
    b.a.x<com.core.bean.QTQuestionDetailBean> getQuickQuestionInfo(@Query("id") String id);

    @FormUrlEncoded
    @POST("/qsl/evaluation/del")
    b.a.x<com.core.bean.revelation.RevelationDeleteEvaluationResultBean> deleteRevelationEvaluation(@Header("authToken") String authToken, @Field("id") String id);

    @GET("/quickly/quicklyTypeInfo")
    b.a.x<com.core.bean.QTTypeDetailBean> getQuickTypeInfo(@Query("id") String id);

    @FormUrlEncoded
    @POST("/qsl/great")
    b.a.x<com.core.bean.revelation.RevelationFavorResultBean> favorRevelation(@Header("authToken") String authToken, @Field("id") String id);

    @GET("/quicklyMaster/getMasterPrice")
    b.a.x<com.core.bean.QTMasterPriceBean> getQuickMasterPrice(@Query("masterId") String masterId);

    @GET("/quicklyOrder/orderInfo")
    b.a.x<com.core.bean.QTOrderInfoBean> getQuickOrderInfo(@Query("orderId") String orderId);

    @GET("/order/getOrderById")
    b.a.x<com.core.bean.ServiceOrderInfo> getServiceOrderById(@Query("orderId") String orderId);

    @GET("/instationMsg/unreadMsg")
    b.a.x<com.core.bean.UnreadMsgBean> getUnreadMsg(@Header("authToken") String authToken);

    @GET("/user/balance")
    b.a.x<com.core.bean.AccountBalanceBean> getAccountBalance(@Header("authToken") String authToken);

    @GET("/user/chargeList")
    b.a.x<com.core.bean.AccountWaterBean> getChargeList(@Header("authToken") String authToken);

    @GET("/zodiac/getZodiac")
    b.a.x<com.core.bean.AlmanacBean> getAlmanac(@Query("date") String date);

    @GET("/tagIndex/list")
    b.a.x<com.core.bean.TagListBean> getTagList();

    @GET("/quickly/hotQuestionList")
    b.a.x<com.core.bean.QTHotQuestionListBean> getQuickHotQuestionList(@Query("size") int size);

    @GET("/hotArticle/list")
    b.a.x<com.core.bean.HotArticleBean> getHotArticleList(@Query("current") int current, @Query("size") int size);

    @Multipart
    @POST("/user/uploadImg")
    b.a.x<com.core.bean.UpdateLoadImgBean> uploadHeadImage(@Header("authToken") c.ad authToken, @Part("headImage\"; filename=\"test.jpg\"") c.ad headImage);

    @GET("/evaluate/evaluationListByFilter")
    b.a.x<com.core.bean.MasterEvaluationListBean> getFilteredEvaluationList(@Query("masterId") String masterId, @Query("size") int size);

    @GET("/evaluate/masterEvaluationList")
    b.a.x<com.core.bean.MasterEvaluationListBean> getMasterEvaluationList(@Query("masterId") String masterId, @Query("current") int current, @Query("size") int size);

    @GET("/finaMaster/findMasterList")
    b.a.x<com.core.bean.ServiceListBean> findMasterList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size,
                                                        @Query("sort") String sort, @Query("order") String order);

    @GET("/service/list")
    b.a.x<com.core.bean.ServiceListBean> getServiceList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size,
                                                        @Query("typeId") String typeId, @Query("sort") String sort, @Query("order") String order);

    @Multipart
    @POST("/user/updateUserInfo")
    b.a.x<com.core.bean.UpdateUserInfo> updateUserInfo(@Header("authToken") String authToken, @Part("nickName") c.ad nickName, @Part("sex") c.ad sex,
                                                       @Part("birthday") c.ad birthday, @Part("birthPlace") c.ad birthPlace, @Part("address") c.ad address, @Part y.b_2 file);

    @Multipart
    @POST("/user/uploadImg")
    b.a.x<com.core.bean.UpdateLoadImgBean> uploadUserImage(@Header("authToken") String authToken, @Part y.b_2 file);

    @Multipart
    @POST("/qsl/uploadImg")
    b.a.x<com.core.bean.UpdateLoadImgBean> uploadRevelationImage(@Header("authToken") String authToken, @Part y.b_2 file, @Part("id") c.ad id);

    @FormUrlEncoded
    @POST("/app/sendCaptcha")
    b.a.x<com.core.bean.CaptchaResultBean> sendCaptcha(@Field("phone") String phone, @Field("imgCaptcha") String imgCaptcha);

    @FormUrlEncoded
    @POST("/quicklyEvaluation/goodeValuation")
    b.a.x<com.core.bean.PraiseBean> praiseQuickEvaluation(@Header("authToken") String authToken, @Query("id") String id, @Field("status") int status);

    @GET("/order/getOrderListByType")
    b.a.x<com.core.bean.OrderList> getOrderListByType(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                      @Query("size") int size);

    @GET("/app/login")
    b.a.x<com.core.bean.LoginResultBean> login(@Query("phone") String phone, @Query("password") String password, @Query("registrationId") String registrationId);

    @FormUrlEncoded
    @POST("/user/resetPwd")
    b.a.x<com.core.bean.ResetPasswordBean> resetPassword(@Field("phone") String phone, @Field("sessionUUID") String sessionUUID, @Field("captcha") String captcha,
                                                         @Field("password") String password);

    @FormUrlEncoded
    @POST("/quickly/pay/wxH5pay")
    b.a.x<com.core.bean.PayBean> quickWxH5Pay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("money") String money,
                                              @Field("device") String device, @Field("protocol") String protocol);

    @FormUrlEncoded
    @POST("/app/register")
    b.a.x<com.core.bean.RegisterResultBean> register(@Field("phone") String phone, @Field("password") String password, @Field("captcha") String captcha,
                                                     @Field("sessionUUID") String sessionUUID, @Field("agentId") String agentId, @Field("referrer") String referrer);

    @Multipart
    @POST("/user/updateUserInfo")
    b.a.x<com.core.bean.UpdateUserInfo> updateUserInfoWithHeadImage(@Part("authToken") String authToken, @Part("nickName") String nickName, @Part("sex") String sex,
                                                                    @Part("birthday") String birthday, @Part("birthPlace") String birthPlace, @Part("address") String address,
                                                                    @Part("headImage\"; filename=\"test.jpg\"") c.ad headImage);

    @FormUrlEncoded
    @POST("/order/createOrder")
    b.a.x<com.core.bean.CreateOrderBean> createOrder(@Header("authToken") String authToken, @Field("masterId") String masterId, @Field("masterName") String masterName,
                                                     @Field("typeId") String typeId, @Field("typeName") String typeName, @Field("payMoney") String payMoney,
                                                     @Field("serviceTime") String serviceTime);

    @FormUrlEncoded
    @POST("/lots/wxAppPay")
    b.a.x<com.core.bean.PayBean> lotWxAppPay(@Header("authToken") String authToken, @Field("lotId") String lotId, @Field("lotName") String lotName,
                                             @Field("payWay") String payWay, @Field("patWayName") String payWayName, @Field("money") String money,
                                             @Field("device") String device, @Field("protocol") String protocol);

    @FormUrlEncoded
    @POST("/evaluate/addEvaluate")
    b.a.x<com.core.bean.CommentResultBean> addEvaluate(@Header("authToken") String authToken, @Query("masterId") String masterId, @Query("orderId") String orderId,
                                                       @Query("typeId") String typeId, @Query("typeName") String typeName, @Field("content") String content,
                                                       @Field("profession") String profession, @Field("friendly") String friendly, @Field("dealSpeed") String dealSpeed);

    @FormUrlEncoded
    @POST("/quicklyOrder/createOrder")
    b.a.x<com.core.bean.QTCreateOrderResultBean> createQuickOrder(@Header("authToken") String authToken, @FieldMap Map<String, Object> body);

    @GET("/version/check")
    Call<com.core.bean.AppVersion> checkVersion(@Query("channel") String channel);

    @GET("/service/serviceList")
    b.a.x<com.core.bean.ServiceBean> getServices();

    @GET("/classroom/typeList")
    b.a.x<com.core.bean.ClassroomTypeBean> getClassroomTypeList(@Query("current") int current, @Query("size") int size);

    @GET("/app/getCaptcha")
    b.a.x<c.af> getImageCaptcha(@Query("phone") String phone);

    @GET("/chat/getChatList")
    b.a.x<com.core.bean.ChatListBean> getChatList(@Header("authToken") String authToken, @Query("size") int size);

    @GET("/classroom/list")
    b.a.x<com.core.bean.ClassroomBean> getClassroomList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    @Multipart
    @POST("/image/upload")
    b.a.x<com.core.bean.UpdateLoadImgBean> uploadImage(@Header("authToken") String authToken, @Part y.b_2 file);

    @GET("/app/testSendCaptcha")
    b.a.x<com.core.bean.TestCaptchaResultBean> testSendCaptcha(@Query("phone") String phone, @Query("imgCaptcha") String imgCaptcha);

    @GET("/order/getMasterOrderListByType")
    b.a.x<com.core.bean.FortunetellerOrderListBean> getMasterOrderListByType(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                             @Query("size") int size);

    @FormUrlEncoded
    @POST("/user/updatePwd")
    b.a.x<com.core.bean.UpdatePasswordBean> updatePassword(@Header("authToken") String authToken, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd,
                                                           @Field("confirmPwd") String confirmPwd);

    @FormUrlEncoded
    @POST("/tarot/pay/wxAppPay")
    b.a.x<com.core.bean.PayBean> tarotWxAppPay(@Header("authToken") String authToken, @Field("tarotId") String tarotId, @Field("payWay") String payWay,
                                               @Field("money") String money, @Field("device") String device);

    @FormUrlEncoded
    @POST("/order/confirmPay")
    b.a.x<com.core.bean.ConfirmPayBean> confirmPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("orderPay") String orderPay,
                                                   @Field("orderName") String orderName, @Field("couponId") String couponId, @Field("actualMoney") String actualMoney);

    @FormUrlEncoded
    @POST("/pay/wxpay")
    b.a.x<com.core.bean.PayBean> wxPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("payWay") String payWay,
                                       @Field("patWayName") String payWayName, @Field("money") String money, @Field("device") String device,
                                       @Field("protocol") String protocol);

    @GET("/fullAttention/list")
    b.a.x<com.core.bean.AttentionBean> getAttentionList();

    @GET("/hotRecommend/list")
    b.a.x<com.core.bean.HotRecommendBean> getHotRecommendList(@Query("current") int current, @Query("size") int size);

    @GET("/user/checkUserInfo")
    b.a.x<com.core.bean.CheckUserInfo> checkUserInfo(@Header("authToken") String authToken);

    @GET("/capitalRecord/list")
    b.a.x<com.core.bean.AccountRecordBean> getCapitalRecordList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    @FormUrlEncoded
    @POST("/user/forgetPwdSendSms")
    b.a.x<com.core.bean.SendSmsBean> sendForgetPasswordSms(@Field("phone") String phone, @Field("imgCaptcha") String imgCaptcha);

    @GET("/chat/chatHistory")
    b.a.x<com.core.bean.ChatHistoryBean> getChatHistory(@Header("authToken") String authToken, @Query("orderId") String orderId, @Query("current") int current,
                                                        @Query("size") int size);

    @FormUrlEncoded
    @POST("/quickly/pay/wxAppPay")
    b.a.x<com.core.bean.PayBean> quickWxAppPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("money") String money,
                                               @Field("device") String device);

    @FormUrlEncoded
    @POST("/pay/wxAppPay")
    b.a.x<com.core.bean.PayBean> wxAppPay(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("payWay") String payWay,
                                          @Field("patWayName") String payWayName, @Field("money") String money, @Field("device") String device);

    @FormUrlEncoded
    @POST("/master/addMasterCash")
    b.a.x<com.core.bean.WithdrawResultBean> addMasterCash(@Header("authToken") String authToken, @Field("bankCard") String bankCard, @Field("bankName") String bankName,
                                                          @Field("money") String money, @Field("bankCode") String bankCode, @Field("bankCity") String bankCity,
                                                          @Field("bankPro") String bankProvince);

    @GET("/rollAd/getRollAdList")
    b.a.x<com.core.bean.RollAdBean> getRollAdList();

    @GET("/quickly/sysQuicklyQuestionList")
    b.a.x<com.core.bean.QTQuestionListBean> getQuickQuestionList(@Query("current") int current, @Query("size") int size);

    @GET("/user/phoneExist")
    b.a.x<com.core.bean.PhoneExistBean> checkPhoneExist(@Query("phone") String phone);

    @GET("/quicklyEvaluation/quicklyEvaluationList")
    b.a.x<com.core.bean.QTQuestionFeedbackListBean> getQuickEvaluationList(@Query("questionSysId") String questionSysId, @Query("current") int current, @Query("size") int size);

    @GET("/ad/adListByPostion")
    b.a.x<com.core.bean.BannerBean> getAdListByPosition(@Query("device") String device, @Query("postion") String position);

    @GET("/quicklyOrder/userQuicklyQuestOrderList")
    b.a.x<com.core.bean.QTOrderListBean> getUserQuickOrderList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                               @Query("size") int size);

    @FormUrlEncoded
    @POST("/quicklyMaster/masterAnswer")
    b.a.x<com.core.bean.MasterAnswerBean> masterAnswer(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("id") String id,
                                                       @Field("content") String content);

    @FormUrlEncoded
    @POST("/quicklyEvaluation/addQuicklyEvaluation")
    b.a.x<com.core.bean.MasterAnswerBean> addQuickEvaluation(@Header("authToken") String authToken, @Field("questionSysId") String questionSysId, @Field("typeId") String typeId,
                                                             @Field("typeName") String typeName, @Field("masterOrderId") String masterOrderId, @Field("content") String content);

    @FormUrlEncoded
    @POST("/quicklyOrder/completOrderInfo")
    b.a.x<com.core.bean.CommonCommitDataResultBean> completeQuickOrderInfo(@Field("orderId") String orderId, @Field("name") String name, @Field("sex") String sex,
                                                                           @Field("birthday") String birthday, @Field("time") String time, @Field("address") String address,
                                                                           @Field("luckyNum") String luckyNum);

    @GET("/finaMaster/indexFindMaster")
    b.a.x<com.core.bean.FindMasterBean> getIndexFindMaster();

    @GET("/ad/adList")
    b.a.x<com.core.bean.BannerBean> getAdList(@Query("device") String device);

    @GET("/quicklyEvaluation/quicklyTypeEvaluationList")
    b.a.x<com.core.bean.QTGatherFeedbackListBean> getQuickTypeEvaluationList(@Query("typeId") String typeId, @Query("current") int current, @Query("size") int size);

    @GET("/order/getOrderCountByType")
    b.a.x<com.core.bean.OrderCountBean> getOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    @GET("/quicklyOrder/masterQuicklyOrderList")
    b.a.x<com.core.bean.QTMasterOrderListBean> getMasterQuickOrderList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                       @Query("size") int size);

    @FormUrlEncoded
    @POST("/evaluate/masterReply")
    b.a.x<com.core.bean.BaseBean> masterReply(@Header("authToken") String authToken, @Field("orderId") String orderId, @Field("typeId") String typeId,
                                              @Field("content") String content);

    @GET("/recommendDay/list")
    b.a.x<com.core.bean.TodayRecommendListBean> getTodayRecommendList();

    @GET("/ad/calculateAdList")
    b.a.x<com.core.bean.BannerBean> getCalculateAdList(@Query("device") String device);

    @GET("/sysmsg/list")
    b.a.x<com.core.bean.SystemMessageListBean> getSystemMessageList(@Header("authToken") String authToken, @Query("current") int current, @Query("size") int size);

    @GET("/order/getMasterOrderCountByType")
    b.a.x<com.core.bean.OrderCountBean> getMasterOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    @GET("/crazyDream/list")
    b.a.x<com.core.bean.DreamSearchBean> searchDream(@Query("id") String id, @Query("title") String title, @Query("current") int current,
                                                     @Query("size") int size);

    @FormUrlEncoded
    @POST("/recharge/pay")
    b.a.x<com.core.bean.PayBean> rechargePay(@Header("authToken") String authToken, @Field("payWay") String payWay, @Field("money") String money,
                                             @Field("protocol") String protocol);

    @GET("/fortune/getAppFortune")
    b.a.x<com.core.bean.HomeFortuneBean> getAppFortune(@Header("authToken") String authToken);

    @GET("/master/masterBaseInfo")
    b.a.x<com.core.bean.MasterDetailsBean_v_1_4> getMasterBaseInfo(@Header("authToken") String authToken, @Query("masterId") String masterId);

    @GET("/qsl/qslList")
    b.a.x<com.core.bean.revelation.RevelationListBean> getRevelationList(@Header("authToken") String authToken, @Query("type") String type, @Query("current") int current,
                                                                         @Query("size") int size);

    @FormUrlEncoded
    @POST("/user/buy")
    b.a.x<com.core.bean.AccountBuyBean> buy(@Header("authToken") String authToken, @Field("mark") String mark, @Field("money") String money,
                                            @Field("lotName") String lotName);

    @GET("/proverbsDay/list")
    b.a.x<com.core.bean.ProverbsBean> getProverbsList();

    @GET("/hotArticle/getHotArticle")
    b.a.x<com.core.bean.HotArticleDetailBean> getHotArticleDetail(@Query("id") String id);

    @GET("/follow/isFollow")
    b.a.x<com.core.bean.MasterIsFollowBean> isFollow(@Header("authToken") String authToken, @Query("masterId") String masterId);

    @GET("/qsl/evaluation/list")
    b.a.x<com.core.bean.revelation.RevelationEvaluationListBean> getRevelationEvaluationList(@Header("authToken") String authToken, @Query("id") String id, @Query("current") int current,
                                                                                             @Query("size") int size);

    @GET("/knowledgeDay/list")
    b.a.x<com.core.bean.KnowledgeBean> getKnowledgeList();

    @GET("/tagIndex/masterList")
    b.a.x<com.core.bean.TagMasterListBean> getTagMasterList(@Query("id") String id);

    @FormUrlEncoded
    @POST("/follow/cancelFollow")
    b.a.x<com.core.bean.FollowResultBean> cancelFollow(@Header("authToken") String authToken, @Field("masterId") String masterId);

    @GET("/calculateQuickly/list")
    b.a.x<com.core.bean.QuickCalculateBean> getQuickCalculateList();

    @GET("/fortune/getUserFortune")
    b.a.x<com.core.bean.FortuneBean> getUserFortune(@Header("authToken") String authToken);

    @GET("/hotSearch/list")
    b.a.x<com.core.bean.HotSearchBean> getHotSearchList();

    @GET("/fortune/appFortuneDetail")
    b.a.x<com.core.bean.FortuneBean_v_1_6> getAppFortuneDetail(@Header("authToken") String authToken);

    @GET("/coupon/myCouponList")
    b.a.x<com.core.bean.CouponListBean> getMyCouponList(@Header("authToken") String authToken, @Query("type") String type);

    @GET("/quicklyOrder/orderSquareList")
    b.a.x<com.core.bean.MasterOrderListBean> getOrderSquareList();

    @GET("/follow/followCount")
    b.a.x<com.core.bean.FollowCountBean> getFollowCount(@Header("authToken") String authToken);

    @GET("/quicklyMaster/quicklyCouponList")
    b.a.x<com.core.bean.CouponListBean> getQuickCouponList(@Header("authToken") String authToken, @Query("price") String price);

    @GET("/quicklyMaster/list")
    b.a.x<com.core.bean.QTMasterListBean> getQuickMasterList();

    @GET("/follow/followList")
    b.a.x<com.core.bean.MasterListBean> getFollowList(@Header("authToken") String authToken);

    @GET("/quicklyMaster/sysList")
    b.a.x<com.core.bean.QTMasterSystem> getQuickMasterSystem();

    @GET("/order/getOrderInfoById")
    b.a.x<com.core.bean.OrderInfoBean> getOrderInfoById(@Query("orderId") String orderId);

    @GET("/tarotInfo/getTarotSimpleInfo")
    b.a.x<com.core.bean.TarotSimpleInfoBean> getTarotSimpleInfo(@Header("authToken") String authToken, @Query("time") String time);

    @GET("/quickly/quicklyTypeList")
    b.a.x<com.core.bean.QTTypeListBean> getQuickTypeList();

    @GET("/privateChat/PrivateChatCounts")
    b.a.x<com.core.bean.PrivateChatCountsBean> getPrivateChatCounts(@Header("authToken") String authToken);

    @GET("/fullAttention/infoList")
    b.a.x<com.core.bean.ServiceListBean> getAttentionInfoList(@Header("authToken") String authToken, @Query("masterIds") String masterIds);

    @GET("/crazyDream/zgjmType")
    b.a.x<com.core.bean.DreamTypeBean> getDreamTypes();

    @GET("/master/master")
    b.a.x<com.core.bean.MasterDetailsBean> getMasterDetails(@Query("masterId") String masterId);

    @FormUrlEncoded
    @POST("/master/serviceConf")
    b.a.x<com.core.bean.ChangeReceiveOrderStatusBean> changeReceiveOrderStatus(@Header("authToken") String authToken, @Field("reciveOrder") String receiveOrder);

    @GET("/master/masterDetailImage")
    b.a.x<com.core.bean.MasterDetailsImageBean> getMasterDetailImage(@Query("masterId") String masterId);

    @GET("/quicklyOrder/getOrderCountByType")
    b.a.x<com.core.bean.OrderCountBean> getQuickOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    @GET("/master/masterDetailImageList")
    b.a.x<com.core.bean.MasterDetailsAllImageBean> getMasterDetailImageList(@Query("masterId") String masterId);

    @GET("/quicklyOrder/getMasterOrderCountByType")
    b.a.x<com.core.bean.OrderCountBean> getQuickMasterOrderCountByType(@Header("authToken") String authToken, @Query("type") String type);

    @GET("/master/masterDetailInfo")
    b.a.x<com.core.bean.MasterDetailInfoBean> getMasterDetailInfo(@Query("masterId") String masterId);

    @GET("/quicklyEvaluation/quicklyEvaluationInfo")
    b.a.x<com.core.bean.QTFeedbackDetailBean> getQuickEvaluationInfo(@Query("masterOrderId") String masterOrderId, @Query("typeId") String typeId);

    @GET("/master/searchMaster")
    b.a.x<com.core.bean.SearchResultBean> searchMaster(@Query("masterName") String masterName);

    @FormUrlEncoded
    @POST("/quicklyMaster/masterReceipt")
    b.a.x<com.core.bean.MasterAssignedOrderBean> masterReceipt(@Header("authToken") String authToken, @Field("orderId") String orderId);

    @GET("/service/master")
    b.a.x<com.core.bean.MasterServiceBean> getMasterServices(@Query("masterId") String masterId);

    @FormUrlEncoded
    @POST("/quicklyMaster/reaveOrder")
    b.a.x<com.core.bean.MasterAssignedOrderBean> grabQuickOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);

    @GET("/master/getMasterIncome")
    b.a.x<com.core.bean.MoneyBean> getMasterIncome(@Header("authToken") String authToken);

    @GET("/quicklyOrder/userQuicklyMasterOrderInfo")
    b.a.x<com.core.bean.QuickOrderInfo> getUserQuickMasterOrderInfo(@Header("authToken") String authToken, @Query("id") String id);

    @POST("/master/syncMoney")
    b.a.x<com.core.bean.SyncIncomeBean> syncMasterIncome(@Header("authToken") String authToken);

    @GET("/master/getMasterNewOrder")
    b.a.x<com.core.bean.NewOrderBean> getMasterNewOrder(@Header("authToken") String authToken);

    @FormUrlEncoded
    @POST("/master/masterEarlyEndOrder")
    b.a.x<com.core.bean.BaseBean> masterEarlyEndOrder(@Header("authToken") String authToken, @Field("orderId") String orderId);

    @GET("/order/getMasterOrderCounts")
    b.a.x<com.core.bean.OrderCountBean> getMasterOrderCounts(@Header("authToken") String authToken);

    @FormUrlEncoded
    @POST("/master/masterExtractEarnings")
    b.a.x<com.core.bean.PraiseBean> masterExtractEarnings(@Header("authToken") String authToken, @Field("orderId") String orderId);
}
