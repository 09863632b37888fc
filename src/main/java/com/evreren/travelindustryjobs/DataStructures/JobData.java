/*
 * Holds one job listing: IDs, names, image addresses, company, cities, dates, category, contact
 * details, counts and a status flag. Objects are built empty or through the seven-argument
 * constructor, then completed with setters. Most string getters replace a null field with an empty
 * string and store it, so later reads see the replacement. getJoblastdate substitutes "N/A"
 * instead. getDepartmentLogo and getJobCategory return their fields unchanged and can yield null.
 */
package com.evreren.travelindustryjobs.DataStructures;

public class JobData {
   /**
    * Boxed flag initialised to false, so getStatus returns null only after setStatus(null).
    */
   Boolean status=false;
    int id;
    String name;
    String Image;
    String ImageURl;
    String companyName;
    String jobAddsCities;
    String JobPostingDated;
    /**
     * JobCategory and CityID are public and can be written without the setters; getCityID still
     * turns a null CityID into "", while getJobCategory does not.
     */
    public String JobCategory;
    public String CityID;
    String JobUrl;
    String DepartmentLogo;
    int NumberOfVacancies;
    String JobCategoryName;
    String joblastdate;

    /**
     * Public and also reachable through a getter and setter; it stays 0 until set.
     */
    public int NumberOfComment;
    String JobDescription;

    /**
     * Leaves every field at its default (null strings, zero counts, status false) for the setters
     * to fill.
     */
    public JobData()
    {

    }
    /**
     * Sets only these seven fields; category, city ID, job URL, logo, contact details,
     * description, counts and last date keep their defaults.
     */
    public JobData(int id,String name,String Image,String ImageURl,String companyName,String jobAddsCities,String JobPostingDated){
        this.id =id;
        this.name = name;
        this.Image=Image;
        this.ImageURl = ImageURl;
        this.companyName = companyName;
        this.jobAddsCities = jobAddsCities;
        this.JobPostingDated = JobPostingDated;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    String ContactPerson;
    String ContactEmail;
    String LargeImage ;

    public void setStatus(Boolean status) {
        this.status = status;
    }
    /**
     * Unlike the other string getters, a null last date becomes "N/A" rather than "", and that
     * text is written back into the field.
     */
    public String getJoblastdate() {
        if(joblastdate==null)
        {
            joblastdate = "N/A";
        }
        return joblastdate;
    }

    public String getDepartmentLogo() {
        return DepartmentLogo;
    }

    public int getNumberOfVacancies() {
        return NumberOfVacancies;
    }

    public int getNumberOfComment() {
        return NumberOfComment;
    }

    public  Boolean getStatus() {return status;}

    public int getId() {
        return id;
    }

    /**
     * The null check writes "" back into the field, so even a read can change the object; each
     * string getter below that has a null check works the same way.
     */
    public String getImage() {
        if(Image==null)
        {
            Image = "";
        }

        return Image ;
    }

    public String getName() {

        if(name==null)
        {
            name = "";
        }
        return name;
    }

    public String getImageURl() {
        if(ImageURl==null)
        {
            ImageURl = "";
        }
        return ImageURl;
    }

    public String getCompanyName() {
        if(companyName==null)
        {
            companyName = "";
        }
        return companyName;
    }

    public String getJobPostingDated() {
        if(JobPostingDated==null)
        {
            JobPostingDated = "";
        }
        return JobPostingDated;
    }

    public String getJobAddsCities() {
        if(jobAddsCities==null)
        {
            jobAddsCities = "";
        }
        return jobAddsCities;
    }

    public String getJobUrl() {
        if(JobUrl==null)
        {
            JobUrl = "";
        }
        return JobUrl;
    }

    public String getJobCategoryName() {
        if(JobCategoryName==null)
        {
            JobCategoryName = "";
        }
        return JobCategoryName;
    }

    public String getCityID() {
        if(CityID==null)
        {
            CityID = "";
        }
        return CityID;
    }

    public String getJobDescription() {
        if(JobDescription==null)
        {
            JobDescription = "";
        }
        return JobDescription;
    }

    public String getContactPerson() {
        if(ContactPerson==null)
        {
            ContactPerson = "";
        }
        return ContactPerson;
    }

    public String getContactEmail() {
        if(ContactEmail==null)
        {
            ContactEmail = "";
        }
        return ContactEmail;
    }

    public String getLargeImage() {
        if(LargeImage==null)
        {
            LargeImage = "";
        }
        return LargeImage;
    }

    public void setJobCategoryName(String jobCategoryName) {
        JobCategoryName = jobCategoryName;
    }

    public void setJobUrl(String jobUrl) {
        JobUrl = jobUrl;
    }

    /**
     * Has no null check, so callers may receive null.
     */
    public String getJobCategory() {
        return JobCategory;
    }

    public void setJobCategory(String jobCategory) {
        JobCategory = jobCategory;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setImageURl(String imageURl) {
        ImageURl = imageURl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setJobAddsCities(String jobAddsCities) {
        this.jobAddsCities = jobAddsCities;
    }

    public void setJobPostingDated(String jobPostingDated) {
        JobPostingDated = jobPostingDated;
    }

    public void setDepartmentLogo(String departmentLogo) {
        DepartmentLogo = departmentLogo;
    }

    public void setNumberOfVacancies(int numberOfVacancies) {
        NumberOfVacancies = numberOfVacancies;
    }

    public void setNumberOfComment(int numberOfComment) {
        NumberOfComment = numberOfComment;
    }

    public void setJoblastdate(String joblastdate) {
        this.joblastdate = joblastdate;
    }

    public void setLargeImage(String largeImage) {
        LargeImage = largeImage;
    }
}
