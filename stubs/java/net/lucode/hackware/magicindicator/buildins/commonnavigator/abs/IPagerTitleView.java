/*
 * Stand-in for MagicIndicator's title contract
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView), written from
 * the project's callers; it is not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator (a View).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager scrolls: 1 means this title's page fills the pager, 0 that it is not shown. */
    void onSelectionProgress(int index, int totalCount, float progress);
}
