/* Stand-in for mcxtzhang indexlib (not served by Maven Central): only the members this app calls.
   A vertical bar of index letters beside a list. setmSourceDatas gives each item the first letter
   of its target's pinyin and sorts the list by it; touching a letter shows it in the hint view
   and scrolls the list to the first item with that letter. */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {

    private static final String OTHERS = "#";
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHERS);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexes = ALL_INDEXES;
    private List<? extends BaseIndexPinyinBean> sourceDatas = new ArrayList<>();
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** The view that shows the touched letter (made visible while touching, gone afterwards). */
    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /** true: show only the letters the data has; false: always A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    /** The list's layout manager, scrolled when a letter is touched. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Converts each item that needs it (letter and pinyin of getTarget()) and sorts the list in
     * place: items left out of the conversion first (in their order), then by letter with # last,
     * then by pinyin.
     */
    public <B extends BaseIndexPinyinBean> IndexBar setmSourceDatas(List<B> datas) {
        for (B bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                String first = pinyin.isEmpty() ? OTHERS : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                bean.setBaseIndexTag(first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : OTHERS);
            }
        }
        Collections.sort(datas, new Comparator<B>() {
            @Override
            public int compare(B a, B b) {
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
                }
                int byTag = Integer.compare(ALL_INDEXES.indexOf(a.getBaseIndexTag()), ALL_INDEXES.indexOf(b.getBaseIndexTag()));
                return byTag != 0 ? byTag : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        sourceDatas = datas;
        updateIndexes();
        return this;
    }

    private void updateIndexes() {
        if (!needRealIndex) {
            indexes = ALL_INDEXES;
        } else {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (bean.isNeedToPinyin() && tag != null && !real.contains(tag)) {
                    real.add(tag);
                }
            }
            indexes = real;
        }
        requestLayout();
        invalidate();
    }

    /** Latin spelling of Chinese characters where the platform can transliterate; other text as it is. */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String result = text.trim();
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                result = HanToLatin.INSTANCE.transliterate(result);
            } catch (Throwable ignored) {
                // no transliteration data: fall back to the text itself
            }
        }
        return result.toLowerCase(Locale.ROOT);
    }

    /** Loaded only on first use, so older platforms never touch the ICU class. */
    private static final class HanToLatin {
        static final android.icu.text.Transliterator INSTANCE =
                android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.measureText("W") + getPaddingLeft() + getPaddingRight() + paint.getTextSize());
        int height = (int) (indexes.size() * paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float slotHeight() {
        return indexes.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = slotHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < indexes.size(); i++) {
            float centre = getPaddingTop() + slot * i + slot / 2;
            canvas.drawText(indexes.get(i), x, centre + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float slot = slotHeight();
                if (slot > 0) {
                    int index = (int) ((event.getY() - getPaddingTop()) / slot);
                    select(Math.max(0, Math.min(indexes.size() - 1, index)));
                }
                setBackgroundColor(0x33000000);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                setBackgroundColor(0x00000000);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        if (index == pressedIndex) {
            return;
        }
        pressedIndex = index;
        String letter = indexes.get(index);
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(View.VISIBLE);
            pressedShowTextView.setText(letter);
        }
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
