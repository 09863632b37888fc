/*
 * Plain holder for one reply under a comment: author name and email, a reply ID, a date string,
 * C_Id and the reply text, all public with getters.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class ChildCommentsDataStructure {

    public String name;
    public String email;
    public int ChildCmt_Id;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    public String DateStr;
    public int C_Id;
    public String comments;

    public int getChildCmt_Id() {
        return ChildCmt_Id;
    }

    public int getC_Id() {
        return C_Id;
    }

    public String getName() {
        return name;
    }

    public String getDateStr() {
        return DateStr;
    }

    public String getComments() {
        return comments;
    }

    public String getEmail() {
        return email;
    }
}
