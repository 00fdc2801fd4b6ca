package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage;

import com.pelvizo.mainlibrary.dataModelSet.AddressListMyClassModel2;
import com.pelvizo.mainlibrary.dataModelSet.AndroidTurnParameterModel;
import com.pelvizo.mainlibrary.dataModelSet.BEBooksModel;
import com.pelvizo.mainlibrary.dataModelSet.BECollectModel;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;
import com.pelvizo.mainlibrary.dataModelSet.CertificateModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseCollectionModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseExerciseModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseIntroModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseListModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseOrderModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseSearchResultModel;
import com.pelvizo.mainlibrary.dataModelSet.CourseVideoCatalogModel;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseAllGroupModel;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseGroupMembersModel;
import com.pelvizo.mainlibrary.dataModelSet.EnterprisePersonalInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.EnterpriseSingleMemberInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.ErrorListModel;
import com.pelvizo.mainlibrary.dataModelSet.ExamInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.GroupInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.HotSearchTagModel;
import com.pelvizo.mainlibrary.dataModelSet.LiveInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.LivingCatalogueNetModel;
import com.pelvizo.mainlibrary.dataModelSet.LivingListModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.Main2HorizontalModel;
import com.pelvizo.mainlibrary.dataModelSet.MainNewsModel;
import com.pelvizo.mainlibrary.dataModelSet.MerchantModel;
import com.pelvizo.mainlibrary.dataModelSet.NewsModel;
import com.pelvizo.mainlibrary.dataModelSet.PracticingRequirementModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionCollectionModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionOrderModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionSearchResultModel;
import com.pelvizo.mainlibrary.dataModelSet.SingleQuestionModel;
import com.pelvizo.mainlibrary.dataModelSet.TaskModel;
import com.pelvizo.mainlibrary.dataModelSet.TradeModel;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.dataModelSet.UserInterestClassModel;
import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.dataModelSet.WeChatTradeModel;
import com.pelvizo.mainlibrary.dataModelSet.PelvizoSecretaryModel;
import com.pelvizo.mainlibrary.dataModelSet.models.AudioBookModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassManageModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ClassMembersModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CoinDetailsModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.models.DailyExerciseModel;
import com.pelvizo.mainlibrary.dataModelSet.models.DiplomaModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExamTipsModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExchangeSuccessModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ExperienceCourseModel;
import com.pelvizo.mainlibrary.dataModelSet.models.FormulaAnalysticModel;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ServiceManualModel;
import com.pelvizo.mainlibrary.dataModelSet.models.ShareSucceedModel;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyRankModel;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyTaskModel;
import com.pelvizo.mainlibrary.dataModelSet.models.StudyingShareModel;
import com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.CommonNetModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 接口API
 * 使用 return  type<...> url(...)
 */
public interface ApiService {

    /**************                        webView相关              **************/

    /*
     * 检测更新
     * */
    @FormUrlEncoded
    @POST("appver/checkUpdate")
    Observable<CommonNetModel<UpdateModel>> checkUpdata(
            @Field("null") String str
    );

    /**************                        1首页相关              **************/

    /*
     * 提交反馈信息
     * */
    @FormUrlEncoded
    @POST("func/{type}/feedback")
    Observable<CommonNetModel<String>> feedback(
            @Path("type") int type,//1测试好评截图专用
            @Query("objectId") int objectId,//-1测试好评截图专用
            @Query("text") String text,
            @Field("null") String str
    );

    /***  底部banner***/
    @FormUrlEncoded
    @POST("index/getBanner")
    Observable<CommonNetModel<List<BannerModel>>> getBanner(@Field("null") String str);

    /***  1首页中间轮播 ***/
    @FormUrlEncoded
    @POST("index/getNotice")
    Observable<CommonNetModel<List<MainNewsModel>>> getMainNews(@Field("null") String str);

    /***  1首页小橙秘书 ***/
    @FormUrlEncoded
    @POST("index/getPublish")
    Observable<CommonNetModel<List<PelvizoSecretaryModel>>> getPelvizoSecretary(
            @Query("minId") int minId,//从第一条记录就是0，以后每次上拉都是当前页数的最后一个数
            @Field("null") String str
    );

    /***  1首页资讯 ***/
    @FormUrlEncoded
    @POST("/restful/news/newsList/{type}")
    Observable<CommonNetModel<List<NewsModel>>> getNewsList(
            @Path("type") int type,
            @Query("minId") int minId,
            @Query("pageSize") Long pageSize,
            @Field("null") String str
    );

    /***  1首页商家信息 ***/
    @FormUrlEncoded
    @POST("index/getMerchant")
    Observable<CommonNetModel<List<MerchantModel>>> getMerchantList(@Field("null") String str);

    /***  1首页点击弹窗商家信息 ***/
    @FormUrlEncoded
    @POST("index/toggleMerchant/{merchantId}")
    Observable<CommonNetModel<String>> toggleMerchant(
            @Path("merchantId") String merchantId,
            @Field("null") String str
    );

    /***  1首页 7快捷功能 ***/
    @FormUrlEncoded
    @POST("index/getIndexFunc")
    Observable<CommonNetModel<List<Main1FastFun>>> getMain1FastFun(@Field("null") String str);

    /***  2学习中心 功能列表 ***/
    @FormUrlEncoded
    @POST("index/getStudyCenterFunc")
    Observable<CommonNetModel<List<Main1FastFun>>> getStudyCenterFunc(@Field("null") String str);

    /***  2模拟考场岗位 职业 ***/
    @FormUrlEncoded
    @POST("college/MIPA")
    Observable<CommonNetModel<List<PracticingRequirementModel>>> getPracRequirement(@Field("null") String str);

    /***  2模拟考场岗位 题库列表 ***/
    @FormUrlEncoded
    @POST("type/getAllType/{mold}")
    Observable<CommonNetModel<List<QuestionBankTypeModel>>> questionBankType(
            @Path("mold") String mold,
            @Query("procedurecode") String procedurecode, //非必传
            @Field("null") String str
    );

    /***  2模拟考场 筛选题库 ***/
    @FormUrlEncoded
    @POST("matchSearch/question")
    Observable<CommonNetModel<List<QuestionBankModel>>> getQuestionPool(
            @Query("typeId") String typeId,//非必传typeId
            @Query("qType") String qType,//非必传qType
            @Query("isFree") String isFree,//非必传isFree
            @Query("procedurecode") String procedurecode,//非必传procedurecode
            @Query("minId") String minId,//非必穿 minId
            @Query("pageSize") String pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  2热门标签 ***/
    @FormUrlEncoded
    @POST("matchSearch/hotSearchTags")
    Observable<CommonNetModel<List<HotSearchTagModel>>> hotSearchTags(@Field("null") String str);

    /***  2标签 搜索 ***/
    @FormUrlEncoded
    @POST("matchSearch/question")
    Observable<CommonNetModel<List<QuestionBankModel>>> getQuestionPassed(
            @Query("typeId") String typeId,
            @Query("label") String label,
            @Query("minId") int minId,//非必穿 minId
            @Query("pageSize") int pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  2模拟考场 做题 获取题 ${qType}2 历年真题 3 专项练习 ${questionId} 按题目列表id~~ ***/
    @FormUrlEncoded
    @POST("question/{qType}/List/{questionId}")
    Observable<CommonNetModel<List<SingleQuestionModel>>> getQuestions(
            @Path("qType") String qType,
            @Path("questionId") String questionId,
            @Field("null") String str
    );

    /***  2模拟考场 做题 提交答案 ${qType}2 历年真题 3 专项练习  ${questionId} 按题目列表id~~ ***/
    @FormUrlEncoded
    @POST("question/{qType}/save/{questionId}")
    Observable<CommonNetModel<String>> saveAnswer(
            @Path("qType") String qType,
            @Path("questionId") String questionId,
            @Query("answer") String answer,
            @Field("null") String str
    );

    /***  2模拟考场 我的题库 ***/
    @FormUrlEncoded
    @POST("question/{type}/List")
    Observable<CommonNetModel<List<QuestionListModel>>> getMyQuestionList(
            @Path("type") int type,
            @Field("null") String str
    );

    /***  2模拟考场 我题库点击根据type获取题库数据 ***/
    @FormUrlEncoded
    @POST("question/{type}/questionTypeList")
    Observable<CommonNetModel<List<QuestionListModel>>> getMyQuestionListByType(
            @Path("type") int qtype,
            @Query("type") int type,
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /***  2模拟考场 我的题库 ***/
    @FormUrlEncoded
    @POST("question/2/questionTypeList")
    Observable<CommonNetModel<List<ErrorListModel>>> getMyErrorItem(
            @Query("type") int type,//错题的id，在getMyQuestionList里面都有
            @Field("null") String str
    );

    /***  2模拟考场 点击练习提交卷子 ${questionId} 按题目列表id ***/
    @FormUrlEncoded
    @POST("question/commitExercise/{questionId}")
    Observable<CommonNetModel<String>> commitExam(
            @Path("questionId") String questionId,
            @Field("null") String str
    );

    /***  2模拟考场 点击练习重置题目 ${questionId} 按题目列表id~~ ***/
    @FormUrlEncoded
    @POST("question/resetExercise/{questionId}")
    Observable<CommonNetModel<String>> resetQuestion(
            @Path("questionId") String questionId,
            @Field("null") String str
    );

    /***  2模拟考场 查找题库 ***/
    @FormUrlEncoded
    @POST("matchSearch/question")
    Observable<CommonNetModel<List<QuestionSearchResultModel>>> searchQuestion(
            @Query("text") String text,
            @Query("minId") int minId,//非必穿 minId
            @Query("pageSize") Long pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  2模拟考场我的预订未完成 ***/
    @FormUrlEncoded
    @POST("user/getMyQuestionOrder ")
    Observable<CommonNetModel<List<QuestionOrderModel>>> getMyQuestionOrder(@Field("null") String str);

    /***  2 我的-我的课程 已完成 ***/
    @FormUrlEncoded
    @POST("user/getMyCourseByTypeId")
    Observable<CommonNetModel<List<CourseListModel>>> getMyCourse(
            @Query("type") int type,// ,1：课程；2，直播
            @Query("minId") String minId,//非必传
            @Query("pageSize") String pageSize,//非必传
            @Field("null") String str
    );

    /***  2 我的-我的课程 预订未完成 ***/
    @FormUrlEncoded
    @POST("user/getMyCourseOrder")
    Observable<CommonNetModel<List<CourseOrderModel>>> getMyCourseOrder(@Field("null") String str);

    /***  3学习中心 视频教程 ***/
    @FormUrlEncoded
    @POST("college/modelCourse")
    Observable<CommonNetModel<List<Main2HorizontalModel>>> getMain2ModelCourse(@Field("null") String str);

    /***  3学习中心 获取课程类型 ***/
    @FormUrlEncoded
    @POST("type/getAllType/{mold}")
    Observable<CommonNetModel<List<CourseCenterTypeModel>>> getAllCaterory(
            @Path("mold") String mold,//0
            @Query("procedurecode") String procedurecode,//非必传
            @Field("null") String str
    );

    /***  3学习中心 根据typeId 获取课程列表 ***/
    @FormUrlEncoded
    @POST("college/courseCenter/{typeId}")
    Observable<CommonNetModel<CourseCenterModel>> getCourseCenterDefault(
            @Path("typeId") String typeId,//1：热 2：新 3：价格(除以100) 4：强化考前训练
            @Query("minId") String minId,//非必穿 minId
            @Query("pageSize") String pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  3学习中心 获取标签下子分类 ***/
    @FormUrlEncoded
    @POST("type/getTypeByPid/{mold}/{Pid}")
    Observable<CommonNetModel<List<CourseCenterTypeModel>>> getTypeByPid(
            @Path("mold") String mold,//0
            @Path("Pid") String Pid,//父id
            @Query("procedurecode") String procedurecode,//非必传
            @Field("null") String str
    );

    /***  3学习中心 登陆后获取 根据typeID获取课程（最大数量10,如未满10则按照添加课程时间顺序进行填充） ***/
    @FormUrlEncoded
    @POST("index/getCourseByHobbies/{id}")
    Observable<CommonNetModel<List<CourseInfoModel>>> getAnotherCourseByHobbies(
            @Path("id") String id,//兴趣id
            @Query("minId") int minId,//非必传
            @Query("pageSize") int pageSize,//非必传
            @Field("null") String str
    );

    /***  3学习中心 收藏课程 ***/
    @FormUrlEncoded
    @POST("collect/addCollect/{type}/{collectId}")
    Observable<CommonNetModel<String>> addCollect(
            @Path("type") String type,//1为收藏课程 2 为收藏题目
            @Path("collectId") String collectId,//被收藏的id
            @Query("ext") String ext,//扩展字段
            @Field("null") String str
    );

    /***  3学习中心 取消收藏,从收藏列表获取collectId ***/
    @FormUrlEncoded
    @POST("collect/delCollect/{type}/{collectId}")
    Observable<CommonNetModel<String>> delCollect(
            @Path("type") String type,//1为收藏课程 2 为收藏题目
            @Path("collectId") String collectId,//被收藏的id
            @Query("ext") String ext,//扩展字段
            @Field("null") String str
    );

    /***  3学习中心 获取我的收藏列表 ***/
    @FormUrlEncoded
    @POST("collect/getCollectList/{type}")
    Observable<CommonNetModel<List<CourseCollectionModel>>> getMyCollectCourse(
            @Path("type") String type,//1为收藏课程 2 为收藏题目
            @Query("minId") String minId,//非必传
            @Query("pageSize") String pageSize,//非必传
            @Field("null") String str
    );

    /***  3学习中心 获取我的收藏问题列表 ***/
    @FormUrlEncoded
    @POST("collect/getCollectList/{type}")
    Observable<CommonNetModel<List<QuestionCollectionModel>>> getMyCollectQuestion(
            @Path("type") String type,//1为收藏课程 2 为收藏题目
            @Query("minId") String minId,//非必传
            @Query("pageSize") String pageSize,//非必传
            @Field("null") String str
    );

    /***  3学习中心 课程中心搜索 ***/
    @FormUrlEncoded
    @POST("matchSearch/course")
    Observable<CommonNetModel<List<CourseInfoModel>>> searchCourse(
            @Query("typeId") String typeId,//非必传typeId
            @Query("label") String label,//非必传label
            @Query("minId") String minId,//非必穿 minId
            @Query("pageSize") String pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  3学习中心 课程中心筛选 ***/
    @FormUrlEncoded
    @POST("matchSearch/course")
    Observable<CommonNetModel<List<CourseInfoModel>>> screenCourse(
            @Query("typeId") String typeId,//非必传typeId
            @Query("sort") String sort,//排序
            @Query("text") String text,//文字形容
            @Query("grade") String grade,//1 必修 2选修
            @Query("free") String free,//1为免费 2为精品
            @Query("procedurecode") String procedurecode,//非必传procedurecode
            @Query("minId") String minId,//非必穿 minId
            @Query("pageSize") String pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  3 全站搜索课程 ***/
    @FormUrlEncoded
    @POST("matchSearch/course")
    Observable<CommonNetModel<List<CourseSearchResultModel>>> searchCourse(
            @Query("typeId") int typeId,//非必传,
            @Query("sort") int sort,//1发布时间，2价格，3人气
            @Query("grade") int grade,//0：全部 1;必修 2：选修
            @Query("free") int free,// 1:免费 2;收费
            @Query("text") String text,//非必穿 text
            @Query("minId") int minId,//非必穿 minId
            @Query("pageSize") Long pageSize,//非必穿 pageSize
            @Field("null") String str
    );

    /***  3学习中心 课程中心课程列表&&我的课程首个看课接口(这里的balance用来分辨什么课程not_free,nomal表示普通录播, zuhe组合课,canshu直播参数) ***/
    @FormUrlEncoded
    @POST("college/taoCourse/{cType}")
    Observable<CommonNetModel<List<CourseInfoModel>>> taoCourse(
            @Path("cType") int cType,//1普通课程,2组合课程
            @Query("minId") String minId,//非必带
            @Query("pageSize") String pageSize,//非必带
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-课程介绍
     * ${courseId}评论id     课程详情获取，课程详情->基本信息->course_id
     */

    @FormUrlEncoded
    @POST("college/courseDetailIntro/{courseId}")
    Observable<CommonNetModel<List<CourseIntroModel>>> getCourseIntroduction(
            @Path("courseId") String courseId,//评论id
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-课程目录接口
     * ${courseId}课程id     课程详情获取，课程详情->基本信息->course_id
     */
    @FormUrlEncoded
    @POST("college/courseDetailVideo/{courseId}")
    Observable<CommonNetModel<List<CourseVideoCatalogModel>>> getCourseVideos(
            @Path("courseId") String courseId,//课程id     课程详情获取，课程详情->基本信息->course_id
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-课后习题接口
     * ${courseId}目录id      课程目录获取，课程目录->目录详情页面主键id
     */
    @FormUrlEncoded
    @POST("college/courseDetailQuestion/{courseId}")
    Observable<CommonNetModel<List<CourseExerciseModel>>> getCourseExercise(
            @Path("courseId") String courseId,//目录id      课程目录获取，课程目录->目录详情页面主键id
            @Field("null") String str
    );

    /**
     * 添加视频播放记录
     */
    @FormUrlEncoded
    @POST("history/addVideoPlayRecord/{courseId}/{videoId}")
    Observable<CommonNetModel<String>> addVideoRecord(
            @Path("courseId") String courseId,
            @Path("videoId") String videoId,
            @Query("allTime") String allTime,
            @Query("playTime") String playTime,
            @Field("null") String str
    );

    /**
     * 保存视频播放记录
     */
    @FormUrlEncoded
    @POST("history/saveVideoPlayRecord")
    Observable<CommonNetModel<String>> saveVideoRecord(
            @Query("vid") String vid,
            @Query("allTime") String allTime,
            @Query("playTime") String playTime,
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-获取直播列表,直播组lesson_id 是直播id播放直播视频用类用tangka url
     * $listtype 0-全部直播 1- 即将直播 2- 已完成 3-直播中
     */
    @FormUrlEncoded
    @POST("livetv/getTVlist/{listtype}")
    Observable<CommonNetModel<List<LivingListModel>>> getLivingList(
            @Path("listtype") String listtype,
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-获取直播单个课程详情
     */
    @FormUrlEncoded
    @POST("livetv/getTVcomb/{courseId}")
    Observable<CommonNetModel<LiveInfoModel>> getLivingInfo(
            @Path("courseId") String courseId,
            @Field("null") String str
    );

    /**
     * 3学习中心 课程中心-富文本详情页-获取直播组课程目录courseId主键id目录id直播id
     */
    @FormUrlEncoded
    @POST("livetv/getLessons/{courseId}")
    Observable<CommonNetModel<LivingCatalogueNetModel>> getLivingCatalogue(
            @Path("courseId") String courseId,
            @Field("null") String str
    );

    /**************                        5我的相关              **************/

    /***  5360邀请推广 得到业务对象 can't find 可改型 ***/
    @FormUrlEncoded
    @POST("build/getBuildEssayList")
    Observable<CommonNetModel<List<BEBooksModel>>> getBuildEssayList(
            @Query("searchtext") String searchtext,
            @Query("typeid") String typeid,
            @Query("area") String area,
            @Query("minId") String minId,
            @Query("pageSize") String pageSize,
            @Field("null") String str
    );

    /***  5我的获取试卷徽章列表 ***/
    @FormUrlEncoded
    @POST("build/getBuildPaperDirectoryList/{paperid}")
    Observable<CommonNetModel<List<BookDirectoryModel>>> getBuildPaperDirectoryList(
            @Path("paperid") String paperid,
            @Query("minid") String minid,
            @Query("pageSize") String pageSize,
            @Field("null") String str
    );

    /***  5我的获取试卷徽章列表 ***/
    @FormUrlEncoded
    @POST("type/getAllType/{mold}")
    Observable<CommonNetModel<List<BEKindModel>>> getBuildPaperList(
            @Path("mold") String mold,//0：行业；1：试卷
            @Field("null") String str
    );

    /***  5我的 我的收藏 ***/
    @FormUrlEncoded
    @POST("collect/getCollectList/{type}")
    Observable<CommonNetModel<List<BECollectModel>>> getCollectBuildPaperList(
            @Path("type") String type,
            @Query("minId") String minId,
            @Query("pageSize") String pageSize,
            @Field("null") String str
    );

    /***  5 获取教程 ***/
    @FormUrlEncoded
    @POST("func/audioBook")
    Observable<CommonNetModel<List<AudioBookModel>>> getAudioBooks(
            @Query("typeId") String typeId,
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /***  5查询-考试时间列表 type: 1:证书 2：模拟 ***/
    @FormUrlEncoded
    @POST("question/{type}/List")
    Observable<CommonNetModel<List<ExamInfoModel>>> getExamInfo(
            @Path("type") int type,
            @Query("pageSize") int pageSize,
            @Query("minId") int minId,
            @Field("null") String str
    );

    /***  5我的发布答疑 discuss ***/
    @FormUrlEncoded
    @POST("doubt/getTopicList")
    Observable<CommonNetModel<List<ProfessionalAnswerModel>>> getAnswerList(
            @Query("typeId") String typeId,//可以不带
            @Query("status") String status,//0-同意 1-待审核 2-已驳回
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /***  5我的-邀请好友 ***/
    @FormUrlEncoded
    @POST("user/channelSendMsg/{channel}")
    Observable<CommonNetModel<String>> channelSendMsg(
            @Path("channel") String channel,//QQ空间：qzone；微信：wx；QQ好友：qq
            @Field("null") String str
    );

    /***  5我的-分享成功 ***/
    @FormUrlEncoded
    @POST("action/shareSucceed")
    Observable<CommonNetModel<ShareSucceedModel>> shareSucceed(@Field("null") String str);

    /***  5我的-我的金币 ***/
    @FormUrlEncoded
    @POST("action/expDetail")
    Observable<CommonNetModel<List<CoinDetailsModel>>> getCoinDetails(
            @Query("type") String type,
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /***  5我的-服务手册 ***/
    @FormUrlEncoded
    @POST("func/serviceManual")
    Observable<CommonNetModel<List<ServiceManualModel>>> serviceManual(@Field("null") String str);

    /***  6小课堂视频直播课程${minId}${pageSize} ***/
    @FormUrlEncoded
    @POST("func/getFormulaAnalysis")
    Observable<CommonNetModel<String>> audioBook(
            @Query("typeId") String typeId,
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("") String str
    );

    /***  6小课堂公式分析${minId}${pageSize} ***/
    @FormUrlEncoded
    @POST("func/getFormulaAnalysis")
    Observable<CommonNetModel<List<FormulaAnalysticModel>>> getFormulaAnalysis(
            @Query("typeId") String typeId,
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("") String str
    );

    /***  6小课堂体验课程 ${minId}${pageSize} ***/
    @FormUrlEncoded
    @POST("func/experientialCourse")
    Observable<CommonNetModel<List<ExperienceCourseModel>>> getExperienceCourses(
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /***  6小课堂每日一练 ***/
    @FormUrlEncoded
    @POST("func/dailyPractice")
    Observable<CommonNetModel<List<DailyExerciseModel>>> dailyPractice(@Field("null") String str);

    /***  7奖励中心展示考试提示${typeId} ***/
    @FormUrlEncoded
    @POST("func/forecastDetails")
    Observable<CommonNetModel<List<ExamTipsModel>>> getExamTips(
            @Query("typeId") int typeId,
            @Field("null") String str
    );

    /***  8兴趣选择 获取类型 ***/
    @FormUrlEncoded
    @POST("hobby/getHobbyType/{cityCode}")
    Observable<CommonNetModel<List<UserInterestClassModel>>> getHobbyType(
            @Path("cityCode") String cityCode,//第一次获取用420111
            @Field("null") String str
    );

    /**************                        9登录/注册等              **************/
    /***  登录 手机验证码登陆 ***/
    @FormUrlEncoded
    @POST("user/codeLogin")
    Observable<CommonNetModel<UserModel>> userLoginByVerifyCode(
            @Query("telephone") String telephone,
            @Query("code") String code,
            @Query("deviceCode") String deviceCode,
            @Query("registrationId") String registrationId,
            @Field("null") String str
    );

    /***  登录 手机密码登陆 ***/
    @FormUrlEncoded
    @POST("user/login")
    Observable<CommonNetModel<UserModel>> userLoginByPassword(
            @Query("telephone") String telephone,
            @Field("pwd") String pwd,
            @Query("deviceCode") String deviceCode,
            @Query("registrationId") String registrationId,
            @Field("null") String str
    );

    /***  9 注册需要的验证码 ***/
    @FormUrlEncoded
    @POST("user/getVerifyCode/{codeType}/{telephone}")
    Observable<CommonNetModel> getVerifyCode(
            @Path("codeType") int codeType,//1 注册2 忘记密码 3 更换手机号码 4 绑定手机号码
            @Path("telephone") String telephone,//手机号码
            @Field("null") String str
    );

    /*
     * 注册账号
     * */
    @FormUrlEncoded
    @POST("user/register")
    Observable<CommonNetModel> userRegister(
            @Query("telephone") String telephone,//非必输
            @Field("pwd") String pwd,//非必输
            @Query("deviceCode") String deviceCode,
            @Query("code") String code,//验证码
            @Query("inviteCode") String inviteCode,//邀请码
            @Field("null") String str
    );

    /*  微信登陆 */
    @FormUrlEncoded
    @POST("user/wechatLogin")
    Observable<CommonNetModel<UserModel>> userLoginByWechat(
            @Query("accessToken") String accessToken,//微信登录需要的type
            @Query("openid") String openid,//微信登陆后返回的信息里的openid
            @Query("deviceCode") String deviceCode,
            @Query("registrationId") String registrationId,
            @Field("null") String str
    );

    /*  重置密码 */
    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<CommonNetModel> resetPwd(
            @Query("telephone") String telephone,//非必输
            @Field("newPwd") String newPwd,//非必输
            @Query("code") String code,//验证码
            @Field("null") String str
    );

    /*  9 获取个人信息 */
    @FormUrlEncoded
    @POST("user/getMyInformation")
    Observable<CommonNetModel<UserModel>> getUserInfo(@Field("null") String str);

    /*  9 获取我的证书 */
    @FormUrlEncoded
    @POST("user/getMyCert")
    Observable<CommonNetModel<List<CertificateModel>>> getMyCert(@Field("null") String str);

    /*  9 保存个人信息 */
    @FormUrlEncoded
    @POST("user/upMyInfo")
    Observable<CommonNetModel> saveUserInfo(
            @Query("userName") String userName,
            @Query("gender") int gender,
            @Query("email") String email,
            @Query("postalCode") String postalCode,
            @Query("workPlace") String workPlace,
            @Field("null") String str
    );

    /*  修改手机 */
    @FormUrlEncoded
    @POST("user/cutTelephone")
    Observable<CommonNetModel> modifyPhone(
            @Query("telephone") String telephone,//非必输
            @Query("deviceCode") String deviceCode,
            @Query("code") String code,//验证码
            @Field("null") String str
    );

    /*  1首页知识跳转通用 */
    @FormUrlEncoded
    @POST("index/skipFunction")
    Observable<CommonNetModel<Main1FastFun>> skipFunction(
            @Query("tag") String tag,
            @Field("null") String str
    );

    /*  解绑微信 */
    @FormUrlEncoded
    @POST("user/untieWechat")
    Observable<CommonNetModel<String>> unbindWechat(@Field("null") String str);

    /*  主页面判断自己可以创建班级吗 学生端给个错误列表 */
    @FormUrlEncoded
    @POST("class/userCorporation")
    Observable<CommonNetModel<ClassManageModel>> userCorporation(@Field("null") String str);

    /*  绑定微信 */
    @FormUrlEncoded
    @POST("user/bindWechat")
    Observable<CommonNetModel> bindWechat(
            @Query("accessToken") String accessToken,//微信登录需要的type
            @Query("openid") String openid,//微信登陆后返回的信息里的openid
            @Field("null") String str
    );

    /*  判断商家 学生端给个错误列表 */
    @FormUrlEncoded
    @POST("class/userMerchant")
    Observable<CommonNetModel<ClassManageModel>> userMerchant(@Field("null") String str);

    /*  积分兑换 */
    @FormUrlEncoded
    @POST("trade/userExpConversion")
    Observable<CommonNetModel<ExchangeSuccessModel>> userExpConversion(
            @Query("goodId") int goodId,
            @Field("null") String str
    );

    /*  保存选择的类型 */
    @FormUrlEncoded
    @POST("hobby/choose")
    Observable<CommonNetModel> saveHobbies(
            @Query("ids") String ids,
            @Field("null") String str
    );

    /*  获取欢迎页面 */
    @FormUrlEncoded
    @POST("user/getWelcome")
    Observable<CommonNetModel<AndroidTurnParameterModel>> getWelcome(@Field("null") String str);

    /*  兴趣单独获取接口数据 */
    @FormUrlEncoded
    @POST("index/getCourseByHobbies")
    Observable<CommonNetModel<List<MainHomeInterestModel>>> getCourseByHobbies(@Field("null") String str);

    /*  点击推荐不感兴趣兴趣  ${cid}：课程ID，${isLike}：1-喜欢，2-不喜欢 */
    @FormUrlEncoded
    @POST("hobby/dislike/{cid}/{isLike}")
    Observable<CommonNetModel<String>> setRecommendLike(
            @Path("cid") String typeId,
            @Path("isLike") String label,
            @Field("null") String str
    );

    /*创建话题*/
    @FormUrlEncoded
    @POST("doubt/saveTopic")
    Observable<CommonNetModel<String>> saveTopic(
            @Query("typeId") int typeId,
            @Query("topicText") String topicText,
            @Query("topicImgUrl") String topicImgUrl,
            @Query("remark") String remark,
            @Query("typeName") String typeName,
            @Field("null") String str
    );

    /*请求删除话题*/
    @FormUrlEncoded
    @POST("doubt/delTopic")
    Observable<CommonNetModel> deleteTopic(
            @Query("id") int id,
            @Field("null") String str
    );

    /*话题详情*/
    @FormUrlEncoded
    @POST("doubt/getTopicDetails")
    Observable<CommonNetModel> getTopicDetails(
            @Query("id") int id,
            @Field("null") String str
    );

    /*
     * 请求支付宝
     * */
    @FormUrlEncoded
    @POST("trade/createTradeGood/{goodType}/{goodId}")
    Observable<CommonNetModel<TradeModel>> createTradeGood(
            @Path("goodType") int goodType,//1课程，2优惠卡，3题库，4积分兑换
            @Path("goodId") String goodId,//课程 Id,优惠卡 Id，题库 Id
            @Field("null") String str
    );

    /*
     * 查看支付是否成功
     * */
    @FormUrlEncoded
    @POST("trade/findOrder/{outTradeNo}")
    Observable<CommonNetModel<String>> checkPayState(
            @Path("outTradeNo") String outTradeNo,
            @Field("null") String str
    );

    //模拟考试 督导学习 我的班级
    /*  院主页获取班级列表, classid 是班级id,hxid是环信id ,如果是全部传空状态,判断是不是全部环信分组使用 content */
    @FormUrlEncoded
    @POST("class/getClasses")
    Observable<CommonNetModel<List<AddressListMyClassModel2>>> getClasses(@Field("null") String str);

    /*  院主页获取组信息分配信息组 content */
    @FormUrlEncoded
    @POST("class/getClassInfo")
    Observable<CommonNetModel<GroupInfoModel>> getClassInfo(
            @Query("classid") String classid,//班级id
            @Query("hxid") String hxid,//环信id
            @Field("null") String str
    );

    /*  院主页获取分配组长id */
    @FormUrlEncoded
    @POST("class/getStudentsByCondition")
    Observable<CommonNetModel<List<EnterpriseGroupMembersModel>>> getGroupStudents(
            @Query("classid") String classid,//班级id
            @Query("hxid") String hxid,//环信id
            @Query("userIds") String userIds,
            @Field("null") String str
    );

    /*  获取班级所有成员content */
    @FormUrlEncoded
    @POST("class/getStudents")
    Observable<CommonNetModel<List<ClassMembersModel>>> getClassMembers(
            @Query("classId") int classId,//班级id
            @Field("null") String str
    );


    /*  乙方-创建班级 websocket存储该班级首页，和任务列表*/
    @FormUrlEncoded
    @POST("class/confirmBindClass/{classid}/{isConfirm}")
    Observable<CommonNetModel<String>> confirmBindClass(
            @Path("classid") String classId,//班级id
            @Path("isConfirm") String isConfirm,//是否同意班级合并
            @Field("null") String str
    );

    /*  乙方-删除班级 websocket存储该班级首页，和任务列表 */
    @FormUrlEncoded
    @POST("class/quitClass/{hxid}/{classType}")
    Observable<CommonNetModel> quitClass(
            @Path("hxid") String hxId,//随机数
            @Path("classType") String classType,//1学生端退出班级，2管理端解散班级
            @Field("null") String str
    );

    /**
     * 甲方-发布任务列表
     * tType        0为未完成，1为已完成
     * classId      班级id
     * pageSize     每页size
     * minId        第几页
     */
    @FormUrlEncoded
    @POST("task/classTest/{tType}")
    Observable<CommonNetModel<List<ExamInfoModel>>> getCompanyExam(
            @Path("tType") int tType,//0为正在，1为未完成，2为已完成 tType
            @Query("classId") int classId,//班级id
            @Query("pageSize") int pageSize,//每页size
            @Query("minId") int minId,//第几页并mintId
            @Field("null") String str
    );

    /*  甲方-得到根据班级得到emdtname content */
    @FormUrlEncoded
    @POST("class/getDepartments")
    Observable<CommonNetModel<List<EnterpriseAllGroupModel>>> getDepartments(@Field("null") String str);

    /**
     * 甲方-获取用户信息(乙方也一样)
     * studentId        学生id
     * classId          班级编号
     * classType        班级类型0是group,1正式 2随机（邀请码）
     */
    @FormUrlEncoded
    @POST("class/studentInfo/{studentId}")
    Observable<CommonNetModel<EnterprisePersonalInfoModel>> studentInfo(
            @Path("studentId") String studentId,//学生id
            @Query("classId") String classId,//班级编号
            @Query("classType") String classType,//班级类型
            @Field("null") String str
    );

    /**
     * 甲方-更改用户信息(乙方也一样)
     * classId          班级id
     * studentName      如果传空字符串左边用户名
     * classType        班级类型0是group,1正式 2随机（邀请码）
     */
    @FormUrlEncoded
    @POST("class/updateStudentName/{classid}/{studentName}/{classType}")
    Observable<CommonNetModel<String>> updataStudentName(
            @Path("classid") String classId,//班级id
            @Path("studentName") String studentName,//class_student_extname
            @Path("classType") String classType,//班级类型0是group,1正式 2随机（邀请码）
            @Field("null") String str
    );

    /*  甲方-获取可以设置hr资格的列表 websocket存储该班级首页，和任务列表 */
    @FormUrlEncoded
    @POST("class/getStudentsByMerchantid")
    Observable<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>> getStudentsByMerchantid(@Field("null") String str);

    /**
     * 甲方-获取设置hr资格结果
     * classId          班级id
     * hxid             环信id
     * userIds          学生id列表 ,为空意味着提交
     */
    @FormUrlEncoded
    @POST("class/getStudentsByCondition")
    Observable<CommonNetModel<List<EnterpriseSingleMemberInfoModel>>> getStudentsByCondition(
            @Query("classid") String classId,//班级id
            @Query("hxid") String hxId,//环信id
            @Query("userIds") String userIds,//以逗号分割的用户id列表,为空代表提交
            @Field("null") String str
    );

    /**
     * 甲方-获取学生排行
     * classId      班级id
     * minId        最小id
     * pageSize     分页大小
     */
    @FormUrlEncoded
    @POST("class/getStudentRank")
    Observable<CommonNetModel<List<StudyRankModel>>> getStudyRankList(
            @Query("classId") int classId,//班级id
            @Query("minId") int minId,//最小id
            @Query("pageSize") String pageSize,//大小
            @Field("null") String str
    );

    /**
     * 督导学习
     * minId        最小id
     * pageSize     分页大小
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonNetModel<List<StudyTaskModel>>> getStudyTaskList(
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /**
     * 督导学习
     * minId        最小id
     * pageSize     分页大小
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonNetModel<List<StudyingShareModel>>> getStudyingShareList(
            @Query("minId") int minId,
            @Query("pageSize") int pageSize,
            @Field("null") String str
    );

    /**
     * 乙方-获取任务列表
     * studentId    学生id
     * classId      班级id
     * isOver       0为未完成1为已完成
     * minId        最小id
     * pageSize     分页大小
     */
    @FormUrlEncoded
    @POST("task/getTasks")
    Observable<CommonNetModel<List<TaskModel>>> getTasks(
            @Query("studentId") String studentId,//学生id
            @Query("classId") String classId,//班级id
            @Query("isOver") String isOver,//0为未完成1为已完成
            @Query("minId") String minId,//最小id
            @Query("pageSize") String pageSize,//分页大小
            @Field("null") String str
    );

    /**
     * 公用-修改学生在班级的名字
     * classId      班级id
     * name         名字
     */
    @FormUrlEncoded
    @POST("class/saveStudentName")
    Observable<CommonNetModel<String>> saveStudentName(
            @Query("classId") int classId,//班级id
            @Query("name") String name,//名字
            @Field("null") String str
    );

    /**
     * 乙方-请求教育证书 (验证证书)
     */
    @FormUrlEncoded
    @POST("class/educationExam")
    Observable<CommonNetModel<String>> educationExam(
            @Query("classId") int classd,//班级id
            @Field("") String str
    );

    /**
     * 乙方-获取证书对象 (验证证书)
     */
    @FormUrlEncoded
    @POST("class/getEvidence")
    Observable<CommonNetModel<DiplomaModel>> getEvidence(
            @Query("classId") int classd,//班级id
            @Field("") String str
    );

    /**
     * 乙方-获取证书 (验证证书)
     */
    @FormUrlEncoded
    @POST("class/produceEvidence")
    Observable<CommonNetModel<String>> produceEvidence(
            @Query("classId") int classd,//班级id
            @Field("") String str
    );

    /**
     * 公用-删除证书
     */
    @FormUrlEncoded
    @POST("user/deleteCertById/{certId}")
    Observable<CommonNetModel> deleteCert(
            @Path("certId") int certId,
            @Field("null") String str
    );

    /**
     * 公用-授权证书授权证书
     */
    @FormUrlEncoded
    @POST("user/annulCertById/{certId}")
    Observable<CommonNetModel> revokePublishCert(
            @Path("certId") int certId,
            @Field("null") String str
    );

    /***************************我的积分***************************/
    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("trade/wechat/{outTradeNo}")
    Observable<CommonNetModel<WeChatTradeModel>> getWeChatTrade(
            @Path("outTradeNo") String outTradeNo,
            @Field("null") String str
    );

    /**
     * 获取我的余额
     */
    @FormUrlEncoded
    @POST("user/balance")
    Observable<CommonNetModel<Double>> getMyBalance(
            @Field("null") String str
    );

    /**************     通用文件上传·      **************/
    /**
     * 发布界面文件上传
     * type文件类型 0每日一练图片，1讨论与建议上传文件，2 原生班级上传文件
     * suffix 文件后缀
     */

    @Multipart
    @POST("file/upLoad")
    Observable<CommonNetModel<String>> uploadFile(
            @Query("type") Integer type,
            @Query("suffix") String suffix,
            @PartMap() Map<String, RequestBody> partMap
    );

    /**
     * 发布界面文件上传
     * type文件类型 0每日一练图片，1讨论与建议上传文件，2 原生班级上传文件
     * suffix 文件后缀
     */
    @FormUrlEncoded
    @POST("file/upLoad")
    Observable<CommonNetModel<String>> uploadImg(
            @FieldMap() Map<String, String> headMap
    );
}
