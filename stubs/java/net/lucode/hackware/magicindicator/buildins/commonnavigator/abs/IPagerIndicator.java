/*
 * Stand-in for MagicIndicator's indicator contract
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator), written from
 * the project's callers; it is not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * The mark under / behind the current title of a CommonNavigator (a View laid over the whole
 * strip). It gets the titles' geometry after each layout and the pager's page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** One entry per title, in order, in the strip's pixels. */
    void onPositionDataProvide(List<PositionData> dataList);
}
