/* Stand-in for me.xdj MultiStateView (not served by Maven Central): only the members this app calls.
   A FrameLayout that shows one view per state: 10001 content, 10002 loading, 10003 empty,
   10004 error. A child's android:tag names its state ("content", "loading", "empty", "error" or
   the number); an untagged child is the content. A state without a child gets a plain built-in
   view (the empty and error ones hold a button with the app's id "retry", if that id exists). */
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class MultiStateView extends FrameLayout {

    private static final int STATE_CONTENT = 10001;
    private static final int STATE_LOADING = 10002;
    private static final int STATE_EMPTY = 10003;
    private static final int STATE_FAIL = 10004;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int state = stateOf(child.getTag());
        if (stateViews.get(state) == null) {
            stateViews.put(state, child);
        }
        child.setVisibility(state == viewState ? VISIBLE : GONE);
    }

    private static int stateOf(Object tag) {
        if (tag == null) {
            return STATE_CONTENT;
        }
        switch (tag.toString().trim().toLowerCase(Locale.ROOT)) {
            case "loading":
            case "10002":
                return STATE_LOADING;
            case "empty":
            case "10003":
                return STATE_EMPTY;
            case "error":
            case "fail":
            case "10004":
                return STATE_FAIL;
            default:
                return STATE_CONTENT;
        }
    }

    /** The view shown for state (built in when no child was given for it). */
    public View getView(int state) {
        View view = stateViews.get(state);
        if (view == null) {
            view = createDefaultView(state);
            view.setTag(String.valueOf(state));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** Shows the view(s) of state and hides the others. */
    public void setViewState(int state) {
        viewState = state;
        getView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateOf(child.getTag()) == state ? VISIBLE : GONE);
        }
    }

    private View createDefaultView(int state) {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        if (state == STATE_LOADING) {
            box.addView(new ProgressBar(context));
            return box;
        }
        if (state == STATE_CONTENT) {
            return box;
        }
        TextView message = new TextView(context);
        message.setText(state == STATE_EMPTY ? "暂无数据" : "加载失败");
        box.addView(message);
        Button retry = new Button(context);
        retry.setText("重试");
        int retryId = getResources().getIdentifier("retry", "id", context.getPackageName());
        if (retryId != 0) {
            retry.setId(retryId);
        }
        box.addView(retry);
        return box;
    }
}
