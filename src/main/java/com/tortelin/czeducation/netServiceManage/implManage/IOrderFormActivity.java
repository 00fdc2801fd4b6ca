/*
 * Receives order results: a trade model, a WeChat trade model, a failure message, and a string tag
 * passed to checkPayState.
 */
package com.tortelin.czeducation.netServiceManage.implManage;

import com.pelvizo.mainlibrary.dataModelSet.TradeModel;
import com.pelvizo.mainlibrary.dataModelSet.WeChatTradeModel;

/**
 *              订单
 */
public interface IOrderFormActivity {

    void loadDataSuccess(final TradeModel model);

    void loadWeChatTradeSuccess(final WeChatTradeModel model);

    void loadDataFailed(final String MSG);

    void checkPayState(final String TAG);


}
