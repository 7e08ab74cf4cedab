/*
 * Holds a sample course for the demo lists: name, price and time as strings, a teacher list, and
 * the item type that the multi-type adapter reads through getItemType to choose the card layout.
 */
package com.belrivel.youke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample course of the demo lists. Item type 1 is a live card, 2 a recorded one.
 */
public class CourseTestBean implements MultiItemEntity {
    private String name;
    private String price;
    private String time;
    /**
     * A new instance is type 1 until setItemType changes it.
     */
    private int itemType = 1;
    /**
     * Starts empty, so a course built without teachers yields an empty list rather than null;
     * setTeachers stores whatever list it is given.
     */
    private List<Teacher> teachers = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    /**
     * Name and picture of one teacher, set once in the constructor; there are no setters.
     */
    public static class Teacher {
        private String name;
        private String pic;

        public Teacher(String name, String pic) {
            this.name = name;
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
