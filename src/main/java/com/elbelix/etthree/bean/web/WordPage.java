package com.elbelix.etthree.bean.web;

/**
 * Read from the wrong-word page's misspeltWordPageMaxSize JSON.
 */
public class WordPage {
    private int currentPage;
    private int maxPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
