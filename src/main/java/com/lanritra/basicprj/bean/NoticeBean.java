package com.lanritra.basicprj.bean;

/**
 * The backend's notice; shown after login when showWhere is 1.
 */
public class NoticeBean {

    private int showWhere;
    private String title;
    private String content;

    public int getShowWhere() {
        return showWhere;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
