/*
 * Wraps a public comment list that starts empty rather than null.
 */
package com.evreren.travelindustryjobs.DataStructures;

import java.util.ArrayList;

public class WebDataComments {
    public ArrayList<CommentsDataStructure> Comments = new ArrayList<>();
}
