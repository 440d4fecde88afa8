/*
 * Stand-in for MagicIndicator's navigator contract
 * (net.lucode.hackware.magicindicator.abs.IPagerNavigator), written from the project's callers;
 * it is not the library's code.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows (a View). It receives the pager's page events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
