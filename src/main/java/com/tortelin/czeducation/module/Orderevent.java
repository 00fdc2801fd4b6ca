/*
 * Immutable event object that carries one order-number string to its subscribers.
 */
package com.tortelin.czeducation.module;

/**
 * EventBus 事件：订单状态变了（如已领取），order 为订单号
 */
public class Orderevent {
    private String order;

    public Orderevent(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
