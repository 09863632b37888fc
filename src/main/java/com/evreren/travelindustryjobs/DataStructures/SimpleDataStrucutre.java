/*
 * Same shape as City: an integer ID and a name, set in the constructor, changeable through setters
 * and read through getters.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class SimpleDataStrucutre {
    int id;

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    String Name;

    public SimpleDataStrucutre(int Id,String Name)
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
