package com.evreren.travelindustryjobs.DataStructures;

/**
 * One department as GetAllCompanyByCategory lists it, filled by Gson. Image is its logo's URL.
 */
public class DeparmentDs {
    int id;
    String Name;
    int JobsCount;
    String Image;

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public int getJobsCount() {
        return JobsCount;
    }

    public String getImage() {
        return Image;
    }
}
