/*
 * Turns iFlytek dictation results into text. parseIatResult joins the first candidate word of each
 * entry in one JSON result, and printResult stores that text per sequence number in a shared
 * static map so the pieces of one session read back as one sentence, clearing the map when a
 * session starts or ends. printResult is synchronized because that map is shared by every caller.
 */
package com.tortelin.czeducation.utils;

import android.text.TextUtils;

import com.iflytek.cloud.RecognizerResult;
import com.pelvizo.mainlibrary.utils.ShowLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 讯飞听写结果解析工具
 * 听写结果为JSON：{"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天","sc":0}]}, ...]}
 * sn 为本次会话中的结果序号，ws 为词，cw 为候选词（取第一个）
 */
public class IFlyUtil {

    //本次会话的听写结果（按 sn 顺序保存）
    private static final Map<String, String> iatResults = new LinkedHashMap<>();

    private IFlyUtil() {
    }

    /**
     * 解析一条听写结果JSON，返回其中的文字
     *
     * @param json 听写结果
     * @return 识别出的文字，解析失败返回空字符串
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (TextUtils.isEmpty(json)) {
            return ret.toString();
        }
        try {
            // A malformed result is caught below and logged; words appended before the failure are
            // still returned.
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.optJSONArray("ws");
            if (words != null) {
                for (int i = 0; i < words.length(); i++) {
                    //每个词取第一个候选词
                    JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                    if (items != null && items.length() > 0) {
                        // optString gives an empty string when "w" is missing, so such a word adds
                        // nothing.
                        ret.append(items.getJSONObject(0).optString("w"));
                    }
                }
            }
        } catch (JSONException e) {
            ShowLog.E("IFlyUtil", "听写结果解析失败：" + e.getMessage());
        }
        return ret.toString();
    }

    /**
     * 拼接本次会话的听写结果
     * 一次会话的结果分多次返回，按 sn 保存后拼成整句；sn 为1时表示新的会话，先清空上次的结果
     *
     * @param results 本次返回的结果
     * @param isLast  是否为本次会话的最后一条结果，是则返回整句后清空
     * @return 本次会话到目前为止的整句
     */
    public static synchronized String printResult(RecognizerResult results, boolean isLast) {
        if (results == null) {
            return "";
        }
        String text = parseIatResult(results.getResultString());
        String sn = null;
        try {
            // The result is parsed a second time only to read sn; when it is missing or
            // unreadable, sn falls back to the map size plus one, e.g. two stored pieces give "3".
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn", null);
        } catch (JSONException e) {
            ShowLog.E("IFlyUtil", "听写结果解析失败：" + e.getMessage());
        }
        if (sn == null) {
            sn = String.valueOf(iatResults.size() + 1);
        }
        // sn "1" starts a new session, so pieces left by an earlier session that never got isLast
        // are dropped.
        if ("1".equals(sn)) {
            iatResults.clear();
        }
        // A repeated sn replaces its text in place; LinkedHashMap keeps first insertion order, so
        // the sentence follows arrival order rather than a sort on sn.
        iatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String value : iatResults.values()) {
            resultBuffer.append(value);
        }
        // The sentence is built before clearing, so the last call still returns the whole text.
        if (isLast) {
            iatResults.clear();
        }
        return resultBuffer.toString();
    }
}
