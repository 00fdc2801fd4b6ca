/*
 * Static string constants for the server addresses and the relative endpoint paths. Nothing here
 * sends a request. BASE_URL ends in a slash and most paths start without one, so a path fits
 * directly after it. Segments in braces, such as {channel} or {outTradeNo}, are placeholders left
 * in the template for a caller to replace. Several constants hold the same path text as others, so
 * two names can reach one endpoint.
 */
package com.pelvizo.mainlibrary.optionConfiguration.netConfiguration.apiManage;

/**
 * Every member is static, so callers read values through the class name and never need an
 * instance.
 */
public class UrlSet {

    /**
     * Unlike every other constant here, this one is not final. Any code can reassign it at
     * runtime, and all later readers then see the new address.
     */
    public static String BASE_URL = "http://service.example:9090/restful/";
    //分享URL
    public static final String shareUrl="http://service.example:9090/app/src/static/share/share.html?imt=0";
    //金币说明Url
    public static final String coinExplainUrl="http://service.example:9090/app/src/static/share/explain.html?imt=0";

    //APP版本更新检测
    public static final String checkUpdate = "appver/checkUpdate";

    //登录
    public static final String userLoginByPassword = "user/login";//密码登录
    /**
     * The register, login, code and reset paths all sit under the same user/ prefix, so joined to
     * BASE_URL each resolves below restful/user/.
     */
    public static final String userRegister = "user/register";//注册
    /**
     * Like its neighbours it has no leading slash, so it is relative to BASE_URL.
     */
    public static final String getVerifyCode = "user/getVerifyCode";   //验证码获取
    /**
     * Differs from userLoginByPassword only in its last segment: codeLogin instead of login.
     */
    public static final String userLoginByVerifyCode = "user/codeLogin";//验证码登录
    /**
     * Joined to BASE_URL, this gives restful/user/resetPwd after the host and port.
     */
    public static final String resetPwd = "user/resetPwd";//重置登陆密码
    /**
     * bindWechat, wechatLogin and untieWechat each name a separate endpoint under user/.
     */
    public static final String bindWechat = "user/bindWechat";//绑定微信
    /**
     * The segment order here is wechatLogin, the reverse of the bindWechat pattern, so the path
     * text must be kept as written.
     */
    public static final String userLoginByWechat = "user/wechatLogin";//微信登陆
    /**
     * The path segment is untieWechat, which differs from the constant name, so a search for the
     * endpoint text needs that spelling.
     */
    public static final String unbindWechat = "user/untieWechat";
    /**
     * A fixed path with no placeholder and no trailing slash, so it is used exactly as stored.
     */
    public static final String getWelcome = "user/getWelcome";//欢迎信息页面

    //支付宝回调
    public static final String aliPayCallBack = "trade/zfb/createTradeOut";

    //百川渠道发消息
    public static final String channelSendMsg = "user/channelSendMsg/{channel}";

    //品类更新
    public static final String getAllType = "type/getAllType";//全部分类
    /**
     * Holds two placeholders in order, mold then Pid. A caller must fill both, spelled exactly as
     * here with the capital P, to form a complete path.
     */
    public static final String getTypeByPid = "type/getTypeByPid/{mold}/{Pid}";//根据pid获取品类
    //课条件查询
    public static final String searchCourse = "matchSearch/course";

    //考点条件查询
    public static final String searchQuestion = "matchSearch/question";
    //填空题智能匹配库
    public static final String getQuestionPool = "matchSearch/question";

    //搜索框热门搜索标签接口
    public static final String hotSearchTags = "matchSearch/hotSearchTags";

    //修改绑定手机号
    public static final String modifyPhone = "user/cutTelephone";

    //新闻接口列表
    public static final String getNewsList = "/restful/news/newsList/";

    //意见反馈
    public static final String feedback = "func/{type}/feedback";


    //业务手册
    public static final String serviceManual = "func/serviceManual";

    //延迟体验课列表
    public static final String experientialCourse = "func/experientialCourse";
    //法条和公式
    public static final String getFormulaAnalysis = "func/getFormulaAnalysis";
    //每日一练
    public static final String dailyPractice = "func/dailyPractice";
    //听书
    public static final String audioBook = "func/getFormulaAnalysis";
    //听书列表
    public static final String getAudioBooks = "func/audioBook";
    //考试预测-》最新热点
    public static final String getExamTips = "func/forecastDetails";



    //课程中心默认数据接口
    public static final String getCourseCenterDefault = "college/courseCenter/";
    //课程的默认视频接口
    public static final String getCourseVideo = "college/courseDetailVideo";
    //课程的默认详情接口
    public static final String getCourseDetails = "college/courseDetailIntro";
    //根据实体课的课程id获取对应的题库
    public static final String getCourseExercise = "college/courseDetailQuestion";
    //根据课程类型二获取对应的课程类型三
    public static final String getPracRequirement = "college/MIPA";
    //获取课程的三大模块
    public static final String getMain2ModelCourse = "college/modelCourse";
    //获取热门课程更多
    public static final String getHotCourse = "college/hotCourse";
    //淘宝课程
    public static final String taoCourse = "college/taoCourse/{cType}";
    //默认直播接口
    public static final String getLivingCatalogue = "livetv/getLessons";
    /**
     * Shares the livetv/ prefix with getLivingCatalogue and getLivingInfo; only the final segment
     * chooses the endpoint.
     */
    public static final String getLivingList = "livetv/getTVlist";
    /**
     * The segment getTVcomb mixes cases, and path text is matched as written, so the capitals must
     * be kept.
     */
    public static final String getLivingInfo = "livetv/getTVcomb";
    //根据兴趣获取课程
    public static final String getCourseByHobbies = "index/getCourseByHobbies";
    //其他课程
    public static final String getAnotherCourseByHobbies = "index/getCourseByHobbies/{id}";



    //城市接口（所有辖市接口）
    public static final String getHobbyType = "hobby/getHobbyType/{cityCode}";
    //完成设置热门标签接口
    public static final String saveHobbies = "hobby/choose";
    //不感兴趣接口
    public static final String setRecommendLike = "hobby/dislike";

    //执业证书上传
    public static final String deleteCert = "user/deleteCertById/";
    /**
     * Ends in a slash like deleteCert, so a value the caller appends becomes the final segment
     * with no separator needed. The segment itself reads annulCertById.
     */
    public static final String revokePublishCert = "user/annulCertById/";
    //图片上传,并返回图片服务器地址
    public static final String uploadImg = "file/upLoad";
    //获取兑换金币余额
    public static final String getMyBalance = "user/balance";
    //学习、分享
    public static final String shareSucceed = "action/shareSucceed";
    //获取金币明细
    public static final String getCoinDetails = "action/expDetail";
    //积分转余额
    public static final String userExpConversion = "trade/userExpConversion";

    //获取我的证书列表
    public static final String getMyCert = "user/getMyCert";
    //订单列表接口
    public static final String getMyQuestionOrder = "user/getMyQuestionOrder ";//题库订单
    /**
     * Course orders and question orders use separate user/ paths, so the two lists are fetched
     * independently.
     */
    public static final String getMyCourseOrder = "user/getMyCourseOrder";//课程订单
    //获取品类收藏列表
    public static final String getCollectBuildPaperList = "collect/getCollectList/";
    //收藏列表类型
    public static final String COLLECTlISTTYPE_ESSAY = "1";
    /**
     * The collect-list types are strings, not ints. Each type has its own digit, and this one is
     * 2.
     */
    public static final String COLLECTlISTTYPE_NEWS = "2";
    /**
     * Code 3 in the same string series that runs from 1 to 4.
     */
    public static final String COLLECTlISTTYPE_EXERCISE = "3";
    /**
     * 4 is the highest code defined, so the four constants cover every type listed here.
     */
    public static final String COLLECTlISTTYPE_COURSE = "4";

    //查询交易订单
    public static final String findOrder = "trade/findOrder/{outTradeNo}";

    //个人中心默认首页信息
    public static final String getUserInfo = "user/getMyInformation";
    //修改个人信息
    public static final String saveUserInfo = "user/upMyInfo";
    //我已购买的历史课程
    public static final String getMyCourse = "user/getMyCourseByTypeId";

    //创建实体课订单
    public static final String createTradeGood = "trade/createTradeGood/{goodType}/{goodId}";

    //创建微信交易订单
    public static final String weChatTrade = "trade/wechat/{outTradeNo}";

    //提交答案
    public static final String commitExam = "question/commitExercise/{questionId}";
    //保存答案
    public static final String saveAnswer = "question";

    //完成作业  咨询  作业统计(自动)
    public static final String addCollect = "collect/addCollect";
    //记录播放记录
    public static final String saveVideoRecord = "history/saveVideoPlayRecord";
    //根据用户id和视频id查询视频播放记录状态
    public static final String addVideoPlayRecord = "history/addVideoPlayRecord";
    //取消收藏
    public static final String delCollect = "collect/delCollect";

    //获取首页轮播图
    public static final String getBanner = "index/getBanner";
    //获取首页置顶公告
    public static final String getMainNews = "index/getNotice";
    //获取商户
    public static final String getMerchantList = "index/getMerchant";
    //切换商户
    public static final String toggleMerchant = "index/toggleMerchant";
    //获取小锤小秘书的理解内容
    public static final String getPelviZoSecretary = "index/getPublish";

    //本周解析
    //获取内容集合（题目和真题）
    public static final String getQuestions = "question";

    //班级管理
    //填写学生名字
    public static final String saveStudentName = "class/saveStudentName";
    //更新学生名字
    public static final String updataStudentName = "class/updateStudentName/";
    //取消认证
    public static final String confirmBindClass = "class/confirmBindClass/";
    //获取证物列表
    public static final String getEvidence = "class/getEvidence";
    //学生个人中心
    public static final String studentInfo = "class/studentInfo/{studentId}";
    //存证
    public static final String produceEvidence = "class/produceEvidence";
    //获取单位部门
    public static final String userCorporation = "class/userCorporation";
    //退出班级
    public static final String quitClass = "class/quitClass/{hxid}/{classType}";
    //获取班级信息
    public static final String getClassInfo = "class/getClassInfo";
    //获取所有学生列表
    public static final String getClassMembers = "class/getStudents";
    //获取当前用户班级列表
    public static final String getClasses = "class/getClasses";
    //获取班级所有部门列表
    public static final String getDepartments = "class/getDepartments";
    //根据部门id查询支付时间大于减指定天数的报名学生列表
    public static final String getStudentsByCondition = "class/getStudentsByCondition";

    //报名单位编码获取报名学生列表
    public static final String getStudentsByMerchantid = "class/getStudentsByMerchantid";
    //用户关联单位
    public static final String userMerchant = "class/userMerchant";

    //作业
    public static final String getErrorItems = "question/2/questionTypeList"; //获取错题题目
    /**
     * Template form of getErrorItems above: putting 2 in place of {type} gives exactly the
     * getErrorItems path, question/2/questionTypeList.
     */
    public static final String getMyQuestionListByType = "question/{type}/questionTypeList";//不去延期作业
    /**
     * Takes the same {type} placeholder as the line above but ends in List, so the two endpoints
     * differ only in the last segment.
     */
    public static final String getMyQuestionList = "question/{type}/List";
    /**
     * A fixed path under task/; getCompanyExamList shares that prefix but adds a {tType}
     * placeholder that must be filled.
     */
    public static final String getTasks = "task/getTasks";

    //创建题目
    public static final String getBuildPaperList = "build/getBuildPaperList";
    //获取品类目录以及子目录
    public static final String getBuildPaperDirectoryList = "build/getBuildPaperDirectoryList";
    //获取组建题目集合
    public static final String getBuildEssayList = "build/getBuildEssayList";

    //获取每日任务中心，指导性内容
    public static final String getStudyCenterFunc = "index/getStudyCenterFunc";
    //学习任务列表（暂无地址）
    public static final String getStudyTaskList = "";
    //学习分享列表（暂无地址）
    public static final String getStudyingShareList = "";
    //获取corporationId的值
    public static final String getStudyRankList = "class/getStudentRank";
    //根据传递值请求页面
    public static final String skipFunction = "index/skipFunction";
    //获取快捷入口组
    public static final String getFastFunc = "index/getIndexFunc";

    //历年真题
    public static final String questionBankType = "itemPool/type";
    //模拟考试
    public static final String educationExam = "class/educationExam";
    //公司考核
    public static final String getCompanyExamList = "task/classTest/{tType}";
    //获取需要的部门标签
    public static final String allCategory = "course/allCategory/";


    //直播咨询与答疑提交新的话题
    public static final String getAnswerList = "doubt/getTopicList";
    //直播答疑话题详情
    public static final String getTopicDetails = "doubt/getTopicDetails";
    //创建话题
    public static final String saveTopic = "doubt/saveTopic";
    //删除话题
    public static final String deleteTopic = "doubt/delTopic";
}
