/*
 * Holds one chapter row as plain fields with getters and setters and no logic; id, name and time
 * stay null and both flags false until set. The select flag lives on each row, so a list that
 * wants a single selected chapter must clear the others itself.
 */
package com.belrivel.youke.bean;

/**
 * One row of a chapter list (course detail and player).
 */
public class ChapterBean {
    private String id;
    private String name;
    private String time;
    private boolean live;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
