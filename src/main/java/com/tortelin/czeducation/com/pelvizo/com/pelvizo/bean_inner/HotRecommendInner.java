/*
 * Describes one recommended item: its name, id, whole-number price and image URL, plus an optional
 * click callback. There are two constructors: one leaves the callback null, and the other sets it.
 */
package com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner;

public class HotRecommendInner {
    private String combo_name;
    private int id;
    private int price;
    private String img_url;

    /**
     * Null when the four-argument constructor is used, so callers of getOnClickListener must allow
     * for null.
     */
    private onGridViewItemClickListener onClickListener;

    /**
     * Arguments come in the order name, id, img_url, price, which differs from the field order;
     * for example, HotRecommendInner("A", 3, "u", 99) sets price to 99.
     */
    public HotRecommendInner(String combo_name, int id, String img_url, int price) {
        this.combo_name = combo_name;
        this.id = id;
        this.img_url = img_url;
        this.price = price;
    }

    public HotRecommendInner(String combo_name, int id, String img_url, int price, onGridViewItemClickListener onClickListener) {
        this.combo_name = combo_name;
        this.id = id;
        this.img_url = img_url;
        this.price = price;
        this.onClickListener = onClickListener;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public void setCombo_name(String combo_name) {
        this.combo_name = combo_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * The callback receives only the clicked position; finding the item at that position is up to
     * the implementer.
     */
    public interface onGridViewItemClickListener {
        void ongvItemClickListener(final int position);
    }
}
