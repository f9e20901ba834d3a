package com.belvavex.health.wheelView;

/**
 *滚轮适配器
 */
public interface WheelAdapter {
    /**
     * 返回最大条目长度，用于确定WhellView的合适的宽度。
     *
     * @return 最大的数字长度
     */
    int getMaximumLength();

    /**
     * 返回条目的数量
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 返回指定位置上的条目
     *
     * @param index
     *            条目位置
     * @return the wheel item text
     */
    String getItem(int index);
}
