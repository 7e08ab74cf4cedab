/*
 * Holds a teacher's name, picture and introduction as plain strings with getters and setters and
 * no logic; each stays null until set.
 */
package com.belrivel.youke.bean;

public class TeacherBean {
    private String name;
    private String pic;
    private String introduce;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
