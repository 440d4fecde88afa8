package com.galdetec.welvitra.bean;

/**
 * 取消预约的结果
 */
public class CancleBook {

    /**
     * The order the cancelled lesson was booked from.
     */
    private String orderId;
    /**
     * The lesson cost that goes back to the order.
     */
    private float payMoney;

    public String getOrderId() {
        return orderId;
    }

    public float getPayMoney() {
        return payMoney;
    }

    @Override
    public String toString() {
        return "CancleBook{" +
                "orderId='" + orderId + '\'' +
                ", payMoney=" + payMoney +
                '}';
    }
}
