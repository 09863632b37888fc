/*
 * Describes one selectable course: ID, name, an int image value and a boxed selection flag, all
 * public and set together by the constructor, which takes them in that order.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class courseStructure {

    public int image;
    public  String name;
    /**
     * Boxed, so it holds null if the constructor receives null, and getIsSelectedBox returns it
     * unchanged.
     */
    public Boolean isSelectedBox;
    public int courseId;

    public courseStructure(int courseId,String name, int image,Boolean isSelectedBox) {
        this.image = image;
        this.name = name;
        this.courseId = courseId;
        this.isSelectedBox = isSelectedBox;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsSelectedBox() {
        return isSelectedBox;
    }
}
