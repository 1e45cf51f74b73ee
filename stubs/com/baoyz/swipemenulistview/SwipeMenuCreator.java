package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView (not served by any registry): fills a row's menu with items.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
