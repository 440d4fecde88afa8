package com.galdetec.welvitra.home.webactivity.bean;

/**
 * The page's "wxshare" request, and the reply that carries the share result back in state.
 * shareType is the WeChat scene as text; at most one of the data fields is normally set.
 */
public class ShareBean {

    private String shareType;
    /**
     * base64 image.
     */
    private String imgData;
    private String textData;
    private String linkData;
    private String audioData;
    private String videoData;
    private String state;

    public String getShareType() {
        return shareType;
    }

    public String getImgData() {
        return imgData;
    }

    public String getTextData() {
        return textData;
    }

    public String getLinkData() {
        return linkData;
    }

    public String getAudioData() {
        return audioData;
    }

    public String getVideoData() {
        return videoData;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "shareType='" + shareType + '\'' +
                ", imgData='" + imgData + '\'' +
                ", textData='" + textData + '\'' +
                ", linkData='" + linkData + '\'' +
                ", audioData='" + audioData + '\'' +
                ", videoData='" + videoData + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
