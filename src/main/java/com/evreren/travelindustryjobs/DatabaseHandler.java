/*
 * Wraps a SQLite database with two tables: one holding full copies of favourite jobs, the other
 * holding only the ids of viewed jobs. Each method opens the database, does one insert, query or
 * delete, and closes it again, so callers hold no connection. Favourites are written column by
 * column from JobData and rebuilt by reading the columns back by position. That ties
 * getAllFavourites to the column order in onCreate.
 */
package com.evreren.travelindustryjobs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evreren.travelindustryjobs.DataStructures.JobData;

import java.util.ArrayList;

/**
 * Keeps the favourite jobs (contacts table) and the ids of the jobs already viewed (jobstate
 * table). A job is saved once per id; saving it again replaces the row.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop both tables, losing the saved favourites and the
     * viewed ids.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "travelIndustryJobs";

    /**
     * Favourites are stored in a table named "contacts"; renaming it needs a version change,
     * because existing databases keep the old name.
     */
    private static final String TABLE_FAVOURITES = "contacts";
    private static final String TABLE_JOB_STATE = "jobstate";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_IMAGE_URL = "imageurl";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_CITIES = "cities";
    private static final String KEY_DATE = "date";
    private static final String KEY_LAST_DATE = "lastdate";
    private static final String KEY_JOB_URL = "joburl";
    private static final String KEY_DEPARTMENT_LOGO = "departmentlogo";
    private static final String KEY_VACANCIES = "vacancies";
    private static final String KEY_COMMENTS = "comments";
    private static final String KEY_LARGE_IMAGE = "largeimage";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here is the order getAllFavourites reads by index, from 0 for id to 12
        // for largeimage. Because id is an INTEGER PRIMARY KEY, it is the rowid.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_IMAGE_URL + " TEXT," + KEY_COMPANY + " TEXT," + KEY_CITIES + " TEXT,"
                + KEY_DATE + " TEXT," + KEY_LAST_DATE + " TEXT," + KEY_JOB_URL + " TEXT," + KEY_DEPARTMENT_LOGO + " TEXT,"
                + KEY_VACANCIES + " INTEGER," + KEY_COMMENTS + " INTEGER," + KEY_LARGE_IMAGE + " TEXT)");
        // Only ids are kept, and the primary key lets each id appear once.
        db.execSQL("CREATE TABLE " + TABLE_JOB_STATE + "(" + KEY_ID + " INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_STATE);
        // Recreates both tables empty after dropping them, so any version change wipes the stored
        // data.
        onCreate(db);
    }

    // saves a job in the favourite list
    public void addFavourite(JobData jobData) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, jobData.getId());
        values.put(KEY_NAME, jobData.getName());
        values.put(KEY_IMAGE, jobData.getImage());
        values.put(KEY_IMAGE_URL, jobData.getImageURl());
        values.put(KEY_COMPANY, jobData.getCompanyName());
        values.put(KEY_CITIES, jobData.getJobAddsCities());
        values.put(KEY_DATE, jobData.getJobPostingDated());
        values.put(KEY_LAST_DATE, jobData.getJoblastdate());
        values.put(KEY_JOB_URL, jobData.getJobUrl());
        // The lists read the logo without a null check, so a job saved without one keeps "".
        values.put(KEY_DEPARTMENT_LOGO, jobData.getDepartmentLogo() == null ? "" : jobData.getDepartmentLogo());
        values.put(KEY_VACANCIES, jobData.getNumberOfVacancies());
        values.put(KEY_COMMENTS, jobData.getNumberOfComment());
        values.put(KEY_LARGE_IMAGE, jobData.getLargeImage());
        SQLiteDatabase db = getWritableDatabase();
        // With CONFLICT_REPLACE, a job whose id is already saved has its row removed and
        // reinserted with the new values, such as a changed comment count.
        db.insertWithOnConflict(TABLE_FAVOURITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    // all favourite jobs, in the order of their rowid, which is the job id
    public ArrayList<JobData> getAllFavourites() {
        ArrayList<JobData> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // A null column list selects every column in table order, which the indexes below rely on.
        Cursor cursor = db.query(TABLE_FAVOURITES, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            // The first seven columns go to the constructor in the order id, name, image,
            // imageurl, company, cities, date; columns 7 to 12 are set one by one.
            JobData jobData = new JobData(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6));
            jobData.setJoblastdate(cursor.getString(7));
            jobData.setJobUrl(cursor.getString(8));
            jobData.setDepartmentLogo(cursor.getString(9));
            jobData.setNumberOfVacancies(cursor.getInt(10));
            jobData.setNumberOfComment(cursor.getInt(11));
            jobData.setLargeImage(cursor.getString(12));
            list.add(jobData);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void deleteFavourite(JobData jobData) {
        SQLiteDatabase db = getWritableDatabase();
        // The row is matched by id only, so deleting a job that was never saved removes nothing.
        db.delete(TABLE_FAVOURITES, KEY_ID + " = ?", new String[]{String.valueOf(jobData.getId())});
        db.close();
    }

    // records that a job has been viewed
    public void addJobState(JobData jobData) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, jobData.getId());
        SQLiteDatabase db = getWritableDatabase();
        // With CONFLICT_IGNORE, viewing a job again leaves the existing row in place, so each id
        // is recorded once.
        db.insertWithOnConflict(TABLE_JOB_STATE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        db.close();
    }

    // the viewed jobs, as JobData holding only their ids
    public ArrayList<JobData> getViewedJobs() {
        ArrayList<JobData> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_JOB_STATE, new String[]{KEY_ID}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Every field other than the id keeps JobData's default, so only the id is meaningful
            // to callers.
            JobData jobData = new JobData();
            jobData.setId(cursor.getInt(0));
            list.add(jobData);
        }
        cursor.close();
        db.close();
        return list;
    }
}
