package com.galdetec.welvitra.home.webactivity.bean;

/**
 * Start-page advert from publicity/start: the cover image and the page it links to.
 */
public class ActivityBean {

    private String coverUrl;
    private String detailUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public String toString() {
        return "ActivityBean{" +
                "coverUrl='" + coverUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                '}';
    }
}
