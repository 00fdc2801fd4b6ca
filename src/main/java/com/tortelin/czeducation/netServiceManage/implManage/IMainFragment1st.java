package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.AndroidTurnParameterModel;
import com.pelvizo.mainlibrary.dataModelSet.BannerModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.dataModelSet.MainNewsModel;
import com.pelvizo.mainlibrary.dataModelSet.MerchantModel;
import com.pelvizo.mainlibrary.dataModelSet.UpdateModel;
import com.pelvizo.mainlibrary.dataModelSet.models.CourseInfoModel;
import com.pelvizo.mainlibrary.dataModelSet.models.MainHomeInterestModel;

import java.util.List;

/**
 *              主页的重写方法
 */
public interface IMainFragment1st {

    //检查更新
    void checkUpdate(final UpdateModel model);

    //获取开屏欢迎页
    void getWelcome(final AndroidTurnParameterModel model);

    //首页的 推荐课程获取的方法
    void loadRecommendSuccess(final List<MainHomeInterestModel> model);

    //加载加载更多
    void loadRecommendMoreSuccess(final List<CourseInfoModel> title);

    //加载商家列表数据
    void loadMerchantListSuccess(final List<MerchantModel> model);

    //获取首页快捷功能列表
    void loadFastFun(final List<Main1FastFun> title);

    //获取最新头条数据
    void loadMainNewsSuccess(final List<MainNewsModel> model);

    //获取首页的轮播图列表
    void loadBannerSuccess(final List<BannerModel> model);

    //切换商家列表成功
    void changeMerchantIdSuccess(final int KEY);

    //刷新失败
    void loadDataFailed(final String msg);

}
