package com.evreren.travelindustryjobs.DataStructures;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shared state for the whole app. Every member is static, so values persist across screens until
 * something reassigns them.
 */
public class StaticData {

    public static int releventpos = 0;

    // for which tabs  execute customAdpatorforlistView
    public static int whichFragmentExcute_CustomAdaptorforList ;

    // this variable is use to know if the job details are called from advance search page
    public static int AdvanceSearchJobsListPageActivityRowNumber = 0;

    // thsi variable is use to know from which position uses in fragment of favotire
    public static int PositionTOFindOutWhoCallJobsDetailsActivityPage = 0;

    // category id used for the webservice call
    public static String CategoryIDofwebservice;

    // news paper id used for the webservice call
    public static int NewsPaperIDofwebservice;


// this flag is used to know if click on location from advancesearch
    public static  Boolean CitesFlag;

    //this flag is use to set page no position for pagination
    public static int Paperrownumberofwebservice = 0;
    /**
     * Like Paperrownumberofwebservice, these page counters start at 0.
     */
    public static int Cityrownumberofwebservices = 0;
    public static int typesrownumberofwebservice = 0;

// this variable contain values of TitleName
    public static String TItleName;
// city id used for the webservice call
    public static String CityIDofwebservices;

    // this flag is used to know if from news paper or from type clicked

   public static Boolean paperFlag;
    /**
     * Boolean flags without an initialiser, such as paperFlag and typeFlag, are null until set.
     * Unboxing one in a condition before then throws NullPointerException.
     */
    public  static  Boolean typeFlag;

//This flag indicates that i am on fragment 3 on any of fragement 3
    public static Boolean isFilter =false;

    // this flag indicate wether i can comment or not from advance search page
    public static Boolean isComment =false;

    //this flag indicate that i dont come from advance search
    public static Boolean isCommentMain = false;

    //this variable tells on which page i am
    public static int BackPressFlag;

    //  this array list is used for grouping
    public static ArrayList<JobData> AdvanceSearchList = new ArrayList<>();

    // this array list is for the latest jobs
    public static ArrayList<JobData> latestList = new ArrayList<>();

    //this flag is compare if its true its get latest list
    public  static Boolean latestFlag = true;

    //this flag is compare if its true its get Favorites list
    public  static Boolean FavFlag = true;

    //this variable is used to get api which read ad with portion
    public static String extraUrl = "";


    // convert data into json bject
    public static WebData job= new WebData();

    // this flag is use to know who call job webservice , if latest or paper change or type
    public static Boolean flagforscrolllatest;
    /**
     * Null until set, as are flagforscrolllatest and FlagForStopWebserviceCallTwiceInScroll.
     */
    public static Boolean flagforscrollfavorites;

    public static Boolean FlagForStopWebserviceCallTwiceInScroll;


    //this variable is use to set position from my news page to set as list count

    public static int count;

    //this variable for use in jobdetailspage for scrollview position indexing
    public static int MyPosition=0;
    public static int MyPositionForLatest  = 0;
    // this array list is for news papers
    public static ArrayList<JobData> MyPaperList = new ArrayList<>();

    // this array list is for cities
    public static ArrayList<JobData> MyCitiesList = new ArrayList<>();

    // this array list is for type
     public static   ArrayList<JobData> MyTypesList = new ArrayList<>();

    //this arry list is for favorites

    public static ArrayList<JobData> MyFavList = new ArrayList<>();

    // this arraylist is for relvent cities
    public  static  ArrayList<JobData> ReliventcitiesList = new ArrayList<>();

    /**
     * Null until assigned.
     */
    public static Context mycontext;

    public static ArrayList<Integer> paperList  = new ArrayList<>();



    public static ArrayList<DeparmentDs> typeList = new ArrayList<>();



    public static ArrayList<String> citiesList  = new ArrayList<>();

    /**
     * All lists here are created empty at class load, so they are never null unless reassigned.
     */
    public static ArrayList<JobData> categoryJobs = new ArrayList<>();
    public static  ArrayList<JobData> cityJobs = new ArrayList<>();

    /**
     * Null until assigned. The Copy fields are held separately from categoryLevel and cityId.
     */
    public static String cityIdCopy;
    public static String categoryLevelCopy;
    public static String categoryLevel;
    public static String cityId;

public static String titleDiscussion;


    public static ArrayList<DeparmentDs> deparmentListCopy = new ArrayList<>();
    public static ArrayList<DeparmentDs> deparmentList = new ArrayList<>();
    public static ArrayList<DeparmentDs> deparmentListAdv = new ArrayList<>();


    //this array is used to get data from list for context id setting for caption in jobdetails
    public static ArrayList<City> CityList = new ArrayList<>();
    public static ArrayList<JobData> TempList = new ArrayList<>();

    public static ArrayList<JobData> ListUsedInJobsDetailsActivityPageForShowData = new ArrayList<>();
    public static ArrayList<JobData> ShowDatainRelavent = new ArrayList<>();

    public  static Boolean FragmentCitiesFirstTimeCallCitiesList = true;


// these flags are used to compare whether flag is true or not if it is false it does not call any method
    public static Boolean FavFlagUseInResumeMethod = false;
    /**
     * Each of these starts false.
     */
    public static Boolean LatestFlagUseInResumeMethod = false;
    public static Boolean PaperFlagUseInResumeMethod = false;
    public static Boolean TypeFlagUseInResumeMethod = false;
    public static Boolean CitiesFlagUseInResumeMethod = false;

    public static Boolean FavForUseJobDetailsLayoutsChangings = false;

    /**
     * Primitive, so it defaults to false rather than null, unlike the Boolean flags.
     */
    public static boolean isStarted;



    // this is for showing list of  courses
    public static ArrayList<courseStructure> courseList = new ArrayList<>();

    public static boolean isSetting;


    /**
     * Its size is the page count of CustomPagerForJobDetails.
     */
    public static ArrayList<JobData> JobsDataList= new ArrayList<>();


// this is data structure for comments
    public static ArrayList<CommentsDataStructure> commentsDataList= new ArrayList<>();

    public static ArrayList<ChildCommentsDataStructure> childCommentPass = new ArrayList<>();

    //this is the object of commentsdata to add all comments and its child in it
    public static WebDataComments commentsData = new WebDataComments();

    // a flag to check weather the user enter in subcomment or main comment

    public static Boolean CheckForUserReplayAComment = false;

    // comment id to find its childen
public static String childCommentId= "";

public static Boolean isFavList = false;

 //to check the notification
    public static String notificationOption = "";



}
