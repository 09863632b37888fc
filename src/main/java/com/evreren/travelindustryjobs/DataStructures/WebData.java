/*
 * Bundles a public ID with three job lists, each starting empty rather than null.
 */
package com.evreren.travelindustryjobs.DataStructures;

import java.util.ArrayList;

public class WebData {
    public int id;
    public ArrayList<JobData> jobs = new ArrayList<>();

    public ArrayList<JobData> CategoryJobs = new ArrayList<>();
    public  ArrayList<JobData> CityJobs = new ArrayList<>();


}
