/*
 * Mutable data holder for one user record, with a getter and setter for each field and a toString
 * for debugging. Level details sit in a nested ELevel object, and the ticket, points and
 * accumulated star values are kept as text rather than numbers.
 */
package com.galdetec.welvitra.home.webactivity.bean;

public class EInfo {

    // 用户ID
    private int id;

    // 周星
    private int weekStar;

    // 周 E票
    private String ticket;

    // E乐、等级
    private ELevel level;

    // 积分
    private String experience;

    // 累计星图
    private String historyStar;

    private String thumbnailImage;
    // 0：未认证；1：认证；2：认证黑名单；3 ：入围黑名单；4：禁用黑名单
    private int status;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWeekStar() {
        return weekStar;
    }

    public void setWeekStar(int weekStar) {
        this.weekStar = weekStar;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public ELevel getLevel() {
        return level;
    }

    public void setLevel(ELevel level) {
        this.level = level;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getHistoryStar() {
        return historyStar;
    }

    public void setHistoryStar(String historyStar) {
        this.historyStar = historyStar;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check is done, so any int is stored as given, including values outside 0 to 4. An
     * EInfo that is never given a status keeps the int default 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * String fields are wrapped in single quotes and the ints are not, so a null ticket prints as
     * ticket='null'. The level part uses ELevel.toString, or prints plain null when no level is
     * set.
     */
    @Override
    public String toString() {
        return "EInfo{" +
                "id=" + id +
                ", weekStar=" + weekStar +
                ", ticket='" + ticket + '\'' +
                ", level=" + level +
                ", experience='" + experience + '\'' +
                ", historyStar='" + historyStar + '\'' +
                ", thumbnailImage='" + thumbnailImage + '\'' +
                ", status=" + status +
                '}';
    }
}
