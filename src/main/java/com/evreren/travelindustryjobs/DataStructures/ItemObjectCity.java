/*
 * Wraps one city name, set in the constructor and read back by getCity.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class ItemObjectCity {

    String City;

    public String getCity() {
        return City;
    }

    public ItemObjectCity(String city) {


        City = city;

    }
}
