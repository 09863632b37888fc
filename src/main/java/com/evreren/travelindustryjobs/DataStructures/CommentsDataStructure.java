/*
 * Holds one top-level comment with its email, text, date, name, ID, a TotalRecords count and the
 * list of its replies. No constructor or setters are declared.
 */
package com.evreren.travelindustryjobs.DataStructures;

import java.util.ArrayList;

public class CommentsDataStructure {
    String email;
    String Comments;
    int id;

    /**
     * Stays null until assigned, and getChildComments returns it as is, so callers get null when
     * no reply list was set.
     */
    ArrayList<ChildCommentsDataStructure> ChildComments;

    public ArrayList<ChildCommentsDataStructure> getChildComments() {
        return ChildComments;
    }


    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    String Date;
    String name;
    int TotalRecords;

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getId() {
        return id;
    }

}
