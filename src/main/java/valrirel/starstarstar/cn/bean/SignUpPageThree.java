/*
 * Holds the answers from the third sign-up page as plain strings: height, weight, profession,
 * education, school or employer, self-introduction, hobbies, style, the singing questions,
 * training, criminal record, group status, talent show and dream. It is a serializable value
 * object with one getter and one setter per field and a toString that prints every field. It keeps
 * no state beyond those fields, so callers may fill them in any order.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * All fifteen fields start as null and stay null until their setter is called; nothing here
 * requires a field to be set before it is read.
 */
public class SignUpPageThree implements Serializable {

    /**
     * 报名系统第三页面的传递对象
     */

    //身高
    private String app_height;
    //体重
    private String app_weight;
    //职业
    private String app_profession;
    //学历
    private String app_education;
    //学校或单位
    private String app_institutions;
    //自我介绍
    private String app_slogan;
    //爱好
    private String app_love;
    //风格流派
    private String app_style;
    //想成为歌手
    private String app_singer;
    //你会唱歌吗
    private String app_song;
    //苦练技艺
    private String app_train;
    //有无犯罪史
    private String app_crime;
    //组合情况
    private String app_group;
    //个人才艺展示
    private String app_show;
    //梦想
    private String app_dream;


    /**
     * The accessors are listed in a different order from the fields, but each pair touches only
     * its own field. Setters store the argument as given, with no check, trim or conversion, so
     * empty strings and null pass straight through.
     */
    public String getApp_dream() {
        return app_dream;
    }

    public void setApp_dream(String app_dream) {
        this.app_dream = app_dream;
    }

    public String getApp_education() {
        return app_education;
    }

    public void setApp_education(String app_education) {
        this.app_education = app_education;
    }

    public String getApp_institutions() {
        return app_institutions;
    }

    public void setApp_institutions(String app_institutions) {
        this.app_institutions = app_institutions;
    }

    public String getApp_slogan() {
        return app_slogan;
    }

    public void setApp_slogan(String app_slogan) {
        this.app_slogan = app_slogan;
    }

    public String getApp_love() {
        return app_love;
    }

    public void setApp_love(String app_love) {
        this.app_love = app_love;
    }

    public String getApp_style() {
        return app_style;
    }

    public void setApp_style(String app_style) {
        this.app_style = app_style;
    }

    public String getApp_singer() {
        return app_singer;
    }

    public void setApp_singer(String app_singer) {
        this.app_singer = app_singer;
    }

    public String getApp_song() {
        return app_song;
    }

    public void setApp_song(String app_song) {
        this.app_song = app_song;
    }

    public String getApp_train() {
        return app_train;
    }

    public void setApp_train(String app_train) {
        this.app_train = app_train;
    }

    public String getApp_crime() {
        return app_crime;
    }

    public void setApp_crime(String app_crime) {
        this.app_crime = app_crime;
    }

    public String getApp_group() {
        return app_group;
    }

    public void setApp_group(String app_group) {
        this.app_group = app_group;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    /**
     * Height and weight are kept as text, so any unit or numeric parsing is left to the code that
     * fills or reads them.
     */
    public String getApp_height() {
        return app_height;
    }

    public void setApp_height(String app_height) {
        this.app_height = app_height;
    }

    public String getApp_weight() {
        return app_weight;
    }

    public void setApp_weight(String app_weight) {
        this.app_weight = app_weight;
    }

    public String getApp_profession() {
        return app_profession;
    }

    public void setApp_profession(String app_profession) {
        this.app_profession = app_profession;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each wrapped in single quotes; an unset field
        // prints as the word null inside the quotes. For example, a bean with only height set to
        // 180 starts SignUpPageThree{app_height='180', app_weight='null', and continues the same
        // way.
        return "SignUpPageThree{" +
                "app_height='" + app_height + '\'' +
                ", app_weight='" + app_weight + '\'' +
                ", app_profession='" + app_profession + '\'' +
                ", app_education='" + app_education + '\'' +
                ", app_institutions='" + app_institutions + '\'' +
                ", app_slogan='" + app_slogan + '\'' +
                ", app_love='" + app_love + '\'' +
                ", app_style='" + app_style + '\'' +
                ", app_singer='" + app_singer + '\'' +
                ", app_song='" + app_song + '\'' +
                ", app_train='" + app_train + '\'' +
                ", app_crime='" + app_crime + '\'' +
                ", app_group='" + app_group + '\'' +
                ", app_show='" + app_show + '\'' +
                ", app_dream='" + app_dream + '\'' +
                '}';
    }
}
