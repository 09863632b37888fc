/*
 * Pairs an integer ID with a name; both are set by the constructor and can be changed later
 * through the setters.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class City {
    int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    String Name;

    public City(int Id,String Name)
    {
        this.id= Id;
        this.Name = Name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }
}
