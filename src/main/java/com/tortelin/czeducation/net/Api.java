/*
 * Declares the Retrofit endpoints of the older request layer; BaseModel.getAPi() builds the
 * implementation, and its interceptor adds token and platform to every call declared here. Every
 * method is a form POST that returns a cold RxJava 1 Observable, so no request is sent until
 * something subscribes, and each new subscription sends the POST again. The plain-field methods
 * return beans that Gson fills directly from the response body. The aed methods return only an
 * EncryptionBean envelope: the caller encrypts its parameter string with MyUtil.encryptParams,
 * then decrypts getAed() with AESTool and SP.getUserSecret before parsing, as
 * UserCenterModel.outDeviceCode shows.
 */
package com.tortelin.czeducation.net;

import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ActivityDiscountModel;
import com.tortelin.czeducation.ui.Bean.BannerBean;
import com.tortelin.czeducation.ui.Bean.CodeBean;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.CourseBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.HyNewsBean;
import com.tortelin.czeducation.ui.Bean.NetWorkBean;
import com.tortelin.czeducation.ui.Bean.NoticeFileBean;
import com.tortelin.czeducation.ui.Bean.QuickInforatiom;
import com.tortelin.czeducation.ui.Bean.SyBean;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.ui.Bean.ZcLawBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 旧版（ui）接口，地址相对 UrlSet.BASE_URL；每个请求的查询参数带 token 和 platform（见 BaseModel）。
 * app/pub/* 不需要登录，参数明文；app/ecp/* 需要登录，参数拼成 a=1&amp;b=2 后用用户密钥 AES 加密放在表单字段 aed，
 * 返回 {"aed": AES(json)}，用同一密钥解密为 {"resultCode":1,"message":…,"resultMap":…}，resultCode 为 1 表示成功。
 */
public interface Api {

    /*************************** 账号（明文） ***************************/

    //登录，返回 resultMap.userLoginResult（userId、token、userSecret …）
    @FormUrlEncoded
    @POST("app/pub/user/login")
    Observable<UserBean> login(@Field("telephone") String telephone, @Field("password") String password,
                               @Field("deviceCode") String deviceCode);

    //注册
    @FormUrlEncoded
    @POST("app/pub/user/register")
    Observable<UserBean> register(@Field("telephone") String telephone, @Field("password") String password,
                                  @Field("vcode") String vcode, @Field("invitationCode") String invitationCode,
                                  @Field("deviceCode") String deviceCode);

    //注册验证码
    @FormUrlEncoded
    @POST("app/pub/user/getCode")
    Observable<CodeBean> getCode(@Field("telephone") String telephone);

    //找回密码验证码
    @FormUrlEncoded
    @POST("app/pub/user/sendCode")
    Observable<CodeBean> sendCode(@Field("telephone") String telephone);

    //重置密码
    @FormUrlEncoded
    @POST("app/pub/user/resetPwd")
    Observable<UserBean> resetPwd(@Field("telephone") String telephone, @Field("password") String password,
                                  @Field("vcode") String vcode);

    /*************************** 首页、资讯（明文） ***************************/

    //轮播图
    @FormUrlEncoded
    @POST("app/pub/index/getBanner")
    Observable<BannerBean> getBanner(@Field("type") String type);

    //首页列表（type：行业新闻、通知文件、政策法规 …），minId 为空取第一页
    @FormUrlEncoded
    @POST("app/pub/index/getObjectList")
    Observable<SyBean> getObjectList(@Field("type") String type, @Field("minId") String minId);

    //建设资讯
    @FormUrlEncoded
    @POST("app/pub/index/getQuickInformationList")
    Observable<QuickInforatiom> getQuickInformationList(@Field("minId") String minId);

    //搜索资讯
    @FormUrlEncoded
    @POST("app/pub/index/searchQuickInformation")
    Observable<BannerBean> searchQuickInformation(@Field("searchName") String searchName);

    //行业新闻（type 新闻类型）
    @FormUrlEncoded
    @POST("app/pub/news/getNewsList")
    Observable<HyNewsBean> getNewsList(@Field("type") String type, @Field("minId") String minId);

    //通知文件（tag 分类）
    @FormUrlEncoded
    @POST("app/pub/news/getNoticeFile")
    Observable<NoticeFileBean> getNoticeFile(@Field("tag") int tag, @Field("minId") String minId);

    //政策法规（tag 分类）
    @FormUrlEncoded
    @POST("app/pub/news/getZcLaw")
    Observable<ZcLawBean> getZcLaw(@Field("tag") int tag, @Field("minId") String minId);

    /*************************** 分类、课程（明文） ***************************/

    //分类（parentId 的下一级）
    @FormUrlEncoded
    @POST("app/pub/type/getTypeList")
    Observable<NetWorkBean> getTypeList(@Field("parentId") String parentId);

    //分类（parentId 的下一级，typeName 为空时不限）
    @FormUrlEncoded
    @POST("app/pub/type/getTypeList")
    Observable<NetWorkBean> getTypeList(@Field("parentId") int parentId, @Field("typeName") String typeName);

    //免费试听课时
    @FormUrlEncoded
    @POST("app/pub/lesson/getNotChargeLessonList")
    Observable<CourseBean> getNotChargeLessonList(@Field("minId") String minId);

    //活动优惠
    @FormUrlEncoded
    @POST("app/ecp/combo/getDiscount")
    Observable<ActivityDiscountModel> getDiscount(@Field("minId") String minId);

    /*************************** 个人（明文） ***************************/

    //上传头像（图片 Base64），返回 resultMap.portraitUrl
    @FormUrlEncoded
    @POST("app/ecp/user/upUserHead")
    Observable<CommonBean> upUserHead(@Field("img") String img, @Field("userId") int userId);

    //意见反馈
    @FormUrlEncoded
    @POST("app/ecp/user/feedback")
    Observable<CommonBean> feedback(@Field("content") String content, @Field("userId") int userId);

    /*************************** 个人（aed 加密） ***************************/

    //userId
    @FormUrlEncoded
    @POST("app/ecp/user/myInfo")
    Observable<EncryptionBean> myInfo(@Field("aed") String aed);

    //userId、userName、realName、company、email、gender、city、birthday
    @FormUrlEncoded
    @POST("app/ecp/user/updateMyInfo")
    Observable<EncryptionBean> updateMyInfo(@Field("aed") String aed);

    /**
     * The decrypted JSON carries its own resultCode, so an HTTP success followed by onNext does
     * not mean the request succeeded; check that resultCode equals 1 after decrypting.
     */
    @FormUrlEncoded
    @POST("app/ecp/user/myRecommend")
    Observable<EncryptionBean> myRecommend(@Field("aed") String aed);

    //userId、minId
    @FormUrlEncoded
    @POST("app/ecp/user/myCredentialList")
    Observable<EncryptionBean> myCredentialList(@Field("aed") String aed);

    /**
     * This method takes no typed arguments, so any parameters must go in the encrypted string; an
     * empty plaintext is still encrypted, as outDeviceCode does when it is given null.
     */
    @FormUrlEncoded
    @POST("app/ecp/user/shareAppUrl")
    Observable<EncryptionBean> shareAppUrl(@Field("aed") String aed);

    //解除设备绑定
    @FormUrlEncoded
    @POST("app/ecp/user/outDeviceCode")
    Observable<EncryptionBean> outDeviceCode(@Field("aed") String aed);

    //提现（account、money、pwd）
    @FormUrlEncoded
    @POST("app/ecp/user/tiXian")
    Observable<EncryptionBean> tiXian(@Field("aed") String aed);

    //课件发到邮箱
    @FormUrlEncoded
    @POST("app/ecp/user/sendEmail")
    Observable<EncryptionBean> sendEmail(@Field("aed") String aed);

    //学员做题记录
    @FormUrlEncoded
    @POST("app/ecp/user/getQuestionsStudyLog")
    Observable<EncryptionBean> getQuestionsStudyLog(@Field("aed") String aed);

    //学员学习课程记录
    @FormUrlEncoded
    @POST("app/ecp/user/getLessonsStudyLog")
    Observable<EncryptionBean> getLessonsStudyLog(@Field("aed") String aed);

    /*************************** 收藏（aed） ***************************/

    @FormUrlEncoded
    @POST("app/ecp/collect/addCollect")
    Observable<EncryptionBean> addCollect(@Field("aed") String aed);

    /**
     * Read-only counterpart of addCollect and delCollect; the envelope hides the payload type, so
     * the caller picks the Gson target class after decryption.
     */
    @FormUrlEncoded
    @POST("app/ecp/collect/myCollectList")
    Observable<EncryptionBean> myCollectList(@Field("aed") String aed);

    /**
     * Subscribing sends the POST, so resubscribing to or retrying this Observable repeats the
     * delete request; keep one subscription per user action.
     */
    @FormUrlEncoded
    @POST("app/ecp/collect/delCollect")
    Observable<EncryptionBean> delCollect(@Field("aed") String aed);

    /*************************** 收货地址（aed） ***************************/

    @FormUrlEncoded
    @POST("app/ecp/address/getUserAddressList")
    Observable<EncryptionBean> getUserAddressList(@Field("aed") String aed);

    /**
     * Each subscription posts again, so a retry operator or a second subscribe sends the same add
     * request twice.
     */
    @FormUrlEncoded
    @POST("app/ecp/address/addUserAddress")
    Observable<EncryptionBean> addUserAddress(@Field("aed") String aed);

    /**
     * Uses the same aed envelope as the other address calls; decrypt the response with the same
     * user secret that encrypted the request.
     */
    @FormUrlEncoded
    @POST("app/ecp/address/updateUserAddress")
    Observable<EncryptionBean> updateUserAddress(@Field("aed") String aed);

    /**
     * These calls cache nothing, so after a delete the caller must reload any list it got from
     * getUserAddressList.
     */
    @FormUrlEncoded
    @POST("app/ecp/address/delUserAddress")
    Observable<EncryptionBean> delUserAddress(@Field("aed") String aed);

    /*************************** 订单（aed） ***************************/

    //下单（goodsId、goodsType），返回 resultMap：goodsPrica、tradeNo、tradeUrl
    @FormUrlEncoded
    @POST("app/ecp/trade/addVirtualTrade")
    Observable<EncryptionBean> addVirtualTrade(@Field("aed") String aed);

    //isTake、minId
    @FormUrlEncoded
    @POST("app/ecp/trade/getVirtualTradeList")
    Observable<EncryptionBean> getVirtualTradeList(@Field("aed") String aed);

    //outTradeNo
    @FormUrlEncoded
    @POST("app/ecp/trade/getOneTradeGoods")
    Observable<EncryptionBean> getOneTradeGoods(@Field("aed") String aed);

    //outTradeNo、pwd（领取密码）
    @FormUrlEncoded
    @POST("app/ecp/trade/updateGoodsIsTake")
    Observable<EncryptionBean> updateGoodsIsTake(@Field("aed") String aed);

    /*************************** 套餐、课时（aed） ***************************/

    //typeId、minId
    @FormUrlEncoded
    @POST("app/ecp/combo/getComboListByTypeId")
    Observable<EncryptionBean> getComboListByTypeId(@Field("aed") String aed);

    /**
     * aed is the only form field, so any paging value goes inside the encrypted string; the
     * separate minId field used by the public lists does not apply here.
     */
    @FormUrlEncoded
    @POST("app/ecp/combo/getComboContentList")
    Observable<EncryptionBean> getComboContentList(@Field("aed") String aed);

    //comboId、typeId
    @FormUrlEncoded
    @POST("app/ecp/combo/getLatelyCourse")
    Observable<EncryptionBean> getLatelyCourse(@Field("aed") String aed);

    //lessonId、lessonName、typeId
    @FormUrlEncoded
    @POST("app/ecp/lesson/getLessonById")
    Observable<EncryptionBean> getLessonById(@Field("aed") String aed);

    /**
     * The interceptor adds the token query parameter only when one has been set, so a call made
     * before setToken goes out without a token.
     */
    @FormUrlEncoded
    @POST("app/ecp/lesson/getFirstVideoPlayRecord")
    Observable<EncryptionBean> getFirstVideoPlayRecord(@Field("aed") String aed);

    /**
     * The record is sent only when the Observable is subscribed; one that is built but never
     * subscribed records nothing.
     */
    @FormUrlEncoded
    @POST("app/ecp/lesson/addVideoPlayRecord")
    Observable<EncryptionBean> addVideoPlayRecord(@Field("aed") String aed);

    /*************************** 习题、考试（aed） ***************************/

    //comboId、typeId
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getxcExercisesLatelyRecordList")
    Observable<EncryptionBean> getxcExercisesLatelyRecordList(@Field("aed") String aed);

    /**
     * Returns the same EncryptionBean type as every aed call, so a wrong payload shape shows up
     * only when Gson parses the decrypted text, never at compile time.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getFirstExerciseRecordList")
    Observable<EncryptionBean> getFirstExerciseRecordList(@Field("aed") String aed);

    /**
     * Failures such as the 15-second timeout of BaseModel's client or an unusable base URL reach
     * onError as an IOException, before any decryption is attempted.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getAllExercisesByQuestionId")
    Observable<EncryptionBean> getAllExercisesByQuestionId(@Field("aed") String aed);

    //minId、questionId
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getLastExercises")
    Observable<EncryptionBean> getLastExercises(@Field("aed") String aed);

    //questionId
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/submitQuestion")
    Observable<EncryptionBean> submitQuestion(@Field("aed") String aed);

    /**
     * Paired with getUpExercise; each move is its own round trip, so rapid taps can leave several
     * requests in flight whose responses may arrive out of order.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getNextExercise")
    Observable<EncryptionBean> getNextExercise(@Field("aed") String aed);

    /**
     * At this layer each call is independent of getNextExercise; any ordering between the two
     * comes from how the caller subscribes.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getUpExercise")
    Observable<EncryptionBean> getUpExercise(@Field("aed") String aed);

    /**
     * The interceptor adds only query parameters and never touches the body, so decryption is
     * always left to the caller.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getXcExercisesObject")
    Observable<EncryptionBean> getXcExercisesObject(@Field("aed") String aed);

    /**
     * The Observable comes back without a scheduler and runs the call on the thread that
     * subscribes, so callers must choose subscribeOn and observeOn themselves.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getExercisesList")
    Observable<EncryptionBean> getExercisesList(@Field("aed") String aed);

    /**
     * Retrofit form-encodes the field, so any characters in the encrypted string are escaped for
     * the caller and need no manual URL encoding.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getExercisesByLessonId")
    Observable<EncryptionBean> getExercisesByLessonId(@Field("aed") String aed);

    /**
     * This call needs the logged-in user's secret; before login there is no key to encrypt the
     * parameters or to decrypt the reply.
     */
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getQuestionByClass")
    Observable<EncryptionBean> getQuestionByClass(@Field("aed") String aed);

    //questionId
    @FormUrlEncoded
    @POST("app/ecp/XcExercises/getQualified")
    Observable<EncryptionBean> getQualified(@Field("aed") String aed);

    /*************************** 在线答疑（aed） ***************************/

    @FormUrlEncoded
    @POST("app/ecp/chart/getTeacherList")
    Observable<EncryptionBean> getTeacherList(@Field("aed") String aed);

    /**
     * Pairs with addChartContext below; nothing is pushed through this interface, so after sending
     * a message only a new subscription here fetches updated content.
     */
    @FormUrlEncoded
    @POST("app/ecp/chart/getChartContextList")
    Observable<EncryptionBean> getChartContextList(@Field("aed") String aed);

    //context、teacherId
    @FormUrlEncoded
    @POST("app/ecp/chart/addChartContext")
    Observable<EncryptionBean> addChartContext(@Field("aed") String aed);
}
