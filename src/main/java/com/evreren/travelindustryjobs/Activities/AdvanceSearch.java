/*
 * Builds an advanced job search form with city, newspaper and department dropdowns. When the
 * search button is pressed, it turns the chosen names back into numeric ids and opens the job
 * listing screen with them as string extras. City and newspaper choices come from fixed name lists
 * filled in ArrayInit, each paired with a parallel list of id-name records used for the reverse
 * lookup. Department names come from the shared StaticData.deparmentListAdv, which onCreate
 * reuses, copies from StaticData.deparmentList, or fills through CallWebservice before setAdap
 * renders it. The lists must be created and filled by ArrayInit before the city and newspaper
 * adapters wrap them.
 */
package com.evreren.travelindustryjobs.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.travelindustryjobs.DataStructures.DeparmentDs;
import com.evreren.travelindustryjobs.DataStructures.SimpleDataStrucutre;
import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The state is held in package-visible fields. onCreate binds the spinners and the button, and the
 * click listener reads them again later, so every field set here must be ready before the first
 * click.
 */
public class AdvanceSearch extends AppCompatActivity {
    /**
     * Display strings for the city spinner. The click handler loops over this list's size while
     * indexing cities_arr, so the two lists must keep the same length.
     */
    ArrayList<String> citiesList;
    ArrayList<String> ArrayCatigories1;
    /**
     * Display strings for the newspaper spinner, with the same length as ArrayNewspaper, which the
     * click handler indexes using this list's bound. Matching is by name, so the two lists may
     * hold the names in different orders.
     */
    ArrayList<String> ArrayNewspaper1;
    /**
     * Id-name records for cities, searched by exact name when the search runs. The leading entry
     * with id -1 is the choice for every city.
     */
    ArrayList<SimpleDataStrucutre> cities_arr;
    ArrayList<SimpleDataStrucutre> ArrayCatigories;
    /**
     * Id-name records for newspapers, also searched by name, with -1 as the "All" choice.
     */
    ArrayList<SimpleDataStrucutre> ArrayNewspaper;

    /**
     * Toolbar from the layout, installed as the support action bar in onCreate so the title and up
     * arrow can be set through actionBar.
     */
    Toolbar toolbar;
    ActionBar actionBar;

    /**
     * The three dropdowns. Cities and Newspaper get fixed adapters in onCreate, and Departments
     * gets its adapter only from setAdap.
     */
    Spinner Cities,Newspaper,Departments;
    Button AdvanceSearchSearchButton;

    int Cati = -1;
    /**
     * Ids sent with the search. -1 is both the starting value and the id of every "All" record, so
     * a form the user never touched sends -1 for city and newspaper.
     */
    int City = -1;
    int News = -1;
    /**
     * Department id for the search, reset to -1 on every click before the department lookup runs.
     */
    int departmentId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.advancesearch);
        Cities =(Spinner)findViewById(R.id.AdvanceSearchSpinnerCities);
        Newspaper= (Spinner)findViewById(R.id.AdvanceSearchSpinnerNews);
        Departments =(Spinner)findViewById(R.id.AdvanceSearchSpinnerDepartments);
        AdvanceSearchSearchButton = (Button)findViewById(R.id.AdvanceSearchSearchButton);

        // The lists are created before ArrayInit runs, because ArrayInit adds to them in place and
        // would hit null references otherwise.
        ArrayCatigories = new ArrayList<SimpleDataStrucutre>();
        citiesList = new ArrayList<String>();
        cities_arr = new ArrayList<SimpleDataStrucutre>();
        ArrayNewspaper = new ArrayList<SimpleDataStrucutre>();
        ArrayCatigories1 = new ArrayList<String>();
        ArrayNewspaper1 = new ArrayList<String>();
        // ArrayInit fills all six lists. The adapters built further down wrap the same list
        // objects, so they show its entries.
        ArrayInit();

        toolbar = (Toolbar) findViewById(R.id.Advancesearchtoolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only inside the
        // check below.
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("Advanced Search");
            actionBar.setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter wraps citiesList directly. Spinner position 0 is therefore "All Cities",
        // which is also the default selection when the screen opens.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, citiesList);
        // The closed spinner uses simple_spinner_item and the open list uses the drop-down layout.
        // Both are platform resources.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Cities.setAdapter(dataAdapter);
        // The variable is reused for a second adapter. The first one stays attached to Cities
        // because setAdapter keeps its own reference.
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ArrayNewspaper1);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Newspaper.setAdapter(dataAdapter);
        // Chooses the source of department names. A network call runs only when both shared lists
        // are empty. An already-filled advanced list is reused as is. When only the general
        // department list has entries, it is copied first.
        if(StaticData.deparmentList.isEmpty()){

            if (StaticData.deparmentListAdv.isEmpty()) {

                CallWebservice();

            }else {
                setAdap();
            }
        }else {


            if (StaticData.deparmentListAdv.isEmpty()) {
                // Copies the general list into the advanced list once. Later visits then find
                // deparmentListAdv non-empty and go straight to setAdap.
                StaticData.deparmentListAdv.addAll(StaticData.deparmentList);
                setAdap();
            }else {
                setAdap();
            }


        }


        // The listener reads the spinners only when clicked, so it sees whatever the user picked
        // and whatever department list setAdap last rendered.
        AdvanceSearchSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scans every city record and keeps the id whose name equals the spinner text.
                // There is no break, so if two records shared a name, the last one would win. For
                // example, leaving the spinner on "All Cities" matches the first record and sets
                // City to -1.
                for (int i=0;i<citiesList.size();i++)
                {
                    if(Cities.getSelectedItem().toString().equals(cities_arr.get(i).getName())){
                        City = cities_arr.get(i).getId();
                    }
                }
                // Same name-to-id lookup for newspapers. Because the match is by name rather than
                // by position, picking the fifth display string still finds the record with that
                // name wherever it sits in ArrayNewspaper.
                for (int i=0;i<ArrayNewspaper1.size();i++)
                {
                    if(Newspaper.getSelectedItem().toString().equals(ArrayNewspaper.get(i).getName())){
                        News = ArrayNewspaper.get(i).getId();
                    }
                }

                // setAdap adds "All Departments" only to the spinner, not to this list. Picking it
                // matches nothing here, so departmentId stays at the -1 set just before the loop.
                // This loop reads the shared static list, so it has to be the same list that
                // setAdap last rendered.
                departmentId = -1;
                for(DeparmentDs dep:StaticData.deparmentListAdv){
                    if(Departments.getSelectedItem().toString().equals(dep.getName())){

                        departmentId = dep.getId();

                    }

                }
                // Every id travels as a String built by concatenation, so a city id of 7 becomes
                // "7". The category is always "-1" because this form has no category dropdown, and
                // the department id goes under the key "CompanyId".
                Intent form = new Intent(AdvanceSearch.this,JobsListing_Activity.class);
                form.putExtra("CategoryID",-1 + "");
                form.putExtra("NewsPaperID",News + "");
                form.putExtra("CityID",City + "");
                form.putExtra("CompanyId", departmentId + "");
                // The fixed Title "travel" is the same value CallWebservice sends as its Title
                // parameter. The toolbar title extra labels the listing screen.
                form.putExtra("Title","travel");
                form.putExtra("ToolbarTitle","Advanced Search");
                startActivity(form);
            }
        });

    }
@Override
protected void onResume() {
    super.onResume();
    // Resets the shared row counter to 0 each time this screen returns to the foreground. This
    // includes when the user comes back from a listing started here.
    StaticData.AdvanceSearchJobsListPageActivityRowNumber=0;
}

/**
 * Fills the hard-coded lookup tables. Names in each display list must be spelled exactly like the
 * names in the matching record list, because the click handler compares them with equals, which is
 * case-sensitive and exact.
 */
public void ArrayInit(){
        // Display order for the city spinner, with "All Cities" first so it is the default
        // selection.
        citiesList.add("All Cities");
        citiesList.add("Abbottabad");
        citiesList.add("Ahmadabad");
        citiesList.add("Ali Pur Chattha");
        citiesList.add("Allahabad");
        citiesList.add("Arifwala");
        citiesList.add("Askoley");
        citiesList.add("Attock");
        citiesList.add("Azad Kashmir");
        citiesList.add("Badin");
        citiesList.add("Bagh");
        citiesList.add("Bahadurabad");
        citiesList.add("Bahawalnagar");
        citiesList.add("Bahawalpur");
        citiesList.add("Balakot");
        citiesList.add("Balochabad");
        citiesList.add("Bannu");
        citiesList.add("Battagram");
        citiesList.add("Bhakkar");
        citiesList.add("Bhalwal");
        citiesList.add("Bhera");
        citiesList.add("Bhimber");
        citiesList.add("Burewala");
        citiesList.add("Chaghi");
        citiesList.add("Chaklala");
        citiesList.add("Chakwal");
        citiesList.add("Charsadda");
        citiesList.add("Chawinda");
        citiesList.add("Chicha Watni");
        citiesList.add("Chilas");
        citiesList.add("Chiniot");
        citiesList.add("Chishtian");
        citiesList.add("Chitral");
        citiesList.add("Dadu");
        citiesList.add("Daska");
        citiesList.add("Depalpur");
        citiesList.add("Dera Bughti");
        citiesList.add("Dera Ghazi Khan");
        citiesList.add("Dera Ismail Khan");
        citiesList.add("Faisalabad");
        citiesList.add("Fateh Jang");
        citiesList.add("Ghizer");
        citiesList.add("Ghotki");
        citiesList.add("Gilgit");
        citiesList.add("Gojra");
        citiesList.add("Gujar Khan");
        citiesList.add("Gujranwala");
        citiesList.add("Gujrat");
        citiesList.add("Hafizabad");
        citiesList.add("Hala");
        citiesList.add("Harappa");
        citiesList.add("Haripur");
        citiesList.add("Haroonabad");
        citiesList.add("Hasilpur");
        citiesList.add("Hattar");
        citiesList.add("Hayatabad");
        citiesList.add("Hazara");
        citiesList.add("Hyderabad");
        citiesList.add("Islamabad");
        citiesList.add("Jaccobabad");
        citiesList.add("Jalalpur Jattan");
        citiesList.add("Jamrud");
        citiesList.add("Jamshoro");
        citiesList.add("Jandola");
        citiesList.add("Jaranwala");
        citiesList.add("Jauharabad");
        citiesList.add("Jhang");
        citiesList.add("Jhelum");
        citiesList.add("Kahuta");
        citiesList.add("Kala Shah Kaku");
        citiesList.add("Kalat");
        citiesList.add("Kallar Syedan");
        citiesList.add("Kamalia");
        citiesList.add("Kamoke");
        citiesList.add("Kamra Kalan");
        citiesList.add("Kandhura");
        citiesList.add("Karachi");
        citiesList.add("Karak");
        citiesList.add("Kashmore");
        citiesList.add("Kasur");
        citiesList.add("Khairpur");
        citiesList.add("Khanewal");
        citiesList.add("Khanpur");
        citiesList.add("Khanspur");
        citiesList.add("Khaplu");
        citiesList.add("Kharian");
        citiesList.add("Khushab");
        citiesList.add("Khuzdar");
        citiesList.add("Khyber");
        citiesList.add("Killa Saifullah");
        citiesList.add("Kohat");
        citiesList.add("Kot Addu");
        citiesList.add("Kotlie");
        citiesList.add("Lahore");
        citiesList.add("Lakki Marwat");
        citiesList.add("Lala Musa");
        citiesList.add("Landi Kotal");
        citiesList.add("Larkana");
        citiesList.add("Lasbela");
        citiesList.add("Layyah");
        citiesList.add("Liaqatabad");
        citiesList.add("Liaqatpur");
        citiesList.add("Lodhran");
        citiesList.add("M.Bahauddin");
        citiesList.add("Mailsi");
        citiesList.add("Malakand");
        citiesList.add("Manga Mandi");
        citiesList.add("Manshera");
        citiesList.add("Mardan");
        citiesList.add("Margalla");
        citiesList.add("Mastung");
        citiesList.add("Mian Channon");
        citiesList.add("Mianwali");
        citiesList.add("Miran Shah");
        citiesList.add("Mirpur");
        citiesList.add("Multan");
        citiesList.add("Muridke");
        citiesList.add("Murree");
        citiesList.add("Musa Khail");
        citiesList.add("Muzaffarabad");
        citiesList.add("Muzaffargarh");
        citiesList.add("Nankana Sahib");
        citiesList.add("Narag Mandi");
        citiesList.add("Narowal");
        citiesList.add("Naushahro Feroze");
        citiesList.add("Nawabshah");
        citiesList.add("New Heading Check");
        citiesList.add("Noshki");
        citiesList.add("Nowshera");
        citiesList.add("Okara");
        citiesList.add("Others");
        citiesList.add("Outside Pakistan");
        citiesList.add("Pak Pattan");
        citiesList.add("Pano Aqil");
        citiesList.add("Parachinar");
        citiesList.add("Pasrur");
        citiesList.add("Pattoki");
        citiesList.add("Peshawar");
        citiesList.add("Phalia");
        citiesList.add("Pind Dadan Khan");
        citiesList.add("Pirmahal");
        citiesList.add("Quaidabad");
        citiesList.add("Quetta");
        citiesList.add("Rahim Yar Khan");
        citiesList.add("Raiwind");
        citiesList.add("Rawalakot");
        citiesList.add("Rawalpindi");
        citiesList.add("Sadiqabad");
        citiesList.add("Sahiwal");
        citiesList.add("Sakrand");
        citiesList.add("Sambrial");
        citiesList.add("Samundri");
        citiesList.add("Sargodha");
        citiesList.add("Shahkot");
        citiesList.add("Shakargarh");
        citiesList.add("Sharaqpur");
        citiesList.add("Sheikhupura");
        citiesList.add("Sheringal");
        citiesList.add("Shikarpur");
        citiesList.add("Shorkot");
        citiesList.add("Sialkot");
        citiesList.add("Sibi");
        citiesList.add("Skardu");
        citiesList.add("Sudhnuti");
        citiesList.add("Sukkur");
        citiesList.add("Swabi");
        citiesList.add("Swat");
        citiesList.add("Tandlianwala");
        citiesList.add("Tando Jam");
        citiesList.add("Tarnab Farm");
        citiesList.add("Taxila");
        citiesList.add("Thatta");
        citiesList.add("Toba Tek Singh");
        citiesList.add("Topi");
        citiesList.add("Torkam");
        citiesList.add("Turbat");
        citiesList.add("Uthal");
        citiesList.add("Vehari");
        citiesList.add("Wah Cantt");
        citiesList.add("Wana");
        citiesList.add("Wazirabad");
        citiesList.add("Yazman");
        citiesList.add("Zafarabad");
        citiesList.add("Zafarwal");
        citiesList.add("Zhob");
        citiesList.add("Ziarat");

        // Each record pairs an id with the exact name shown in the city spinner. The first record,
        // with -1, is the "All Cities" choice that the search sends when no city is picked.
        cities_arr.add(new SimpleDataStrucutre(-1,"All Cities"));
        cities_arr.add(new SimpleDataStrucutre(38,"Abbottabad"));
        cities_arr.add(new SimpleDataStrucutre(91,"Ahmadabad"));
        cities_arr.add(new SimpleDataStrucutre(92,"Ali Pur Chattha"));
        cities_arr.add(new SimpleDataStrucutre(93,"Allahabad"));
        cities_arr.add(new SimpleDataStrucutre(185,"Arifwala"));
        cities_arr.add(new SimpleDataStrucutre(77,"Askoley"));
        cities_arr.add(new SimpleDataStrucutre(94,"Attock"));
        cities_arr.add(new SimpleDataStrucutre(23,"Azad Kashmir"));
        cities_arr.add(new SimpleDataStrucutre(95,"Badin"));
        cities_arr.add(new SimpleDataStrucutre(48,"Bagh"));
        cities_arr.add(new SimpleDataStrucutre(152,"Bahadurabad"));
        cities_arr.add(new SimpleDataStrucutre(96,"Bahawalnagar"));
        cities_arr.add(new SimpleDataStrucutre(14,"Bahawalpur"));
        cities_arr.add(new SimpleDataStrucutre(97,"Balakot"));
        cities_arr.add(new SimpleDataStrucutre(98,"Balochabad"));
        cities_arr.add(new SimpleDataStrucutre(162,"Bannu"));
        cities_arr.add(new SimpleDataStrucutre(60,"Battagram"));
        cities_arr.add(new SimpleDataStrucutre(156,"Bhakkar"));
        cities_arr.add(new SimpleDataStrucutre(159,"Bhalwal"));
        cities_arr.add(new SimpleDataStrucutre(201,"Bhera"));
        cities_arr.add(new SimpleDataStrucutre(183,"Bhimber"));
        cities_arr.add(new SimpleDataStrucutre(99,"Burewala"));
        cities_arr.add(new SimpleDataStrucutre(10,"Chaghi"));
        cities_arr.add(new SimpleDataStrucutre(207,"Chaklala"));
        cities_arr.add(new SimpleDataStrucutre(161,"Chakwal"));
        cities_arr.add(new SimpleDataStrucutre(71,"Charsadda"));
        cities_arr.add(new SimpleDataStrucutre(194,"Chawinda"));
        cities_arr.add(new SimpleDataStrucutre(83,"Chicha Watni"));
        cities_arr.add(new SimpleDataStrucutre(74,"Chilas"));
        cities_arr.add(new SimpleDataStrucutre(101,"Chiniot"));
        cities_arr.add(new SimpleDataStrucutre(160,"Chishtian"));
        cities_arr.add(new SimpleDataStrucutre(62,"Chitral"));
        cities_arr.add(new SimpleDataStrucutre(102,"Dadu"));
        cities_arr.add(new SimpleDataStrucutre(104,"Daska"));
        cities_arr.add(new SimpleDataStrucutre(195,"Depalpur"));
        cities_arr.add(new SimpleDataStrucutre(105,"Dera Bughti"));
        cities_arr.add(new SimpleDataStrucutre(79,"Dera Ghazi Khan"));
        cities_arr.add(new SimpleDataStrucutre(65,"Dera Ismail Khan"));
        cities_arr.add(new SimpleDataStrucutre(17,"Faisalabad"));
        cities_arr.add(new SimpleDataStrucutre(187,"Fateh Jang"));
        cities_arr.add(new SimpleDataStrucutre(75,"Ghizer"));
        cities_arr.add(new SimpleDataStrucutre(106,"Ghotki"));
        cities_arr.add(new SimpleDataStrucutre(72,"Gilgit"));
        cities_arr.add(new SimpleDataStrucutre(158,"Gojra"));
        cities_arr.add(new SimpleDataStrucutre(188,"Gujar Khan"));
        cities_arr.add(new SimpleDataStrucutre(15,"Gujranwala"));
        cities_arr.add(new SimpleDataStrucutre(28,"Gujrat"));
        cities_arr.add(new SimpleDataStrucutre(80,"Hafizabad"));
        cities_arr.add(new SimpleDataStrucutre(202,"Hala"));
        cities_arr.add(new SimpleDataStrucutre(107,"Harappa"));
        cities_arr.add(new SimpleDataStrucutre(59,"Haripur"));
        cities_arr.add(new SimpleDataStrucutre(108,"Haroonabad"));
        cities_arr.add(new SimpleDataStrucutre(109,"Hasilpur"));
        cities_arr.add(new SimpleDataStrucutre(149,"Hattar"));
        cities_arr.add(new SimpleDataStrucutre(110,"Hayatabad"));
        cities_arr.add(new SimpleDataStrucutre(165,"Hazara"));
        cities_arr.add(new SimpleDataStrucutre(13,"Hyderabad"));
        cities_arr.add(new SimpleDataStrucutre(11,"Islamabad"));
        cities_arr.add(new SimpleDataStrucutre(111,"Jaccobabad"));
        cities_arr.add(new SimpleDataStrucutre(196,"Jalalpur Jattan"));
        cities_arr.add(new SimpleDataStrucutre(50,"Jamrud"));
        cities_arr.add(new SimpleDataStrucutre(41,"Jamshoro"));
        cities_arr.add(new SimpleDataStrucutre(51,"Jandola"));
        cities_arr.add(new SimpleDataStrucutre(112,"Jaranwala"));
        cities_arr.add(new SimpleDataStrucutre(113,"Jauharabad"));
        cities_arr.add(new SimpleDataStrucutre(81,"Jhang"));
        cities_arr.add(new SimpleDataStrucutre(82,"Jhelum"));
        cities_arr.add(new SimpleDataStrucutre(115,"Kahuta"));
        cities_arr.add(new SimpleDataStrucutre(203,"Kala Shah Kaku"));
        cities_arr.add(new SimpleDataStrucutre(197,"Kalat"));
        cities_arr.add(new SimpleDataStrucutre(116,"Kallar Syedan"));
        cities_arr.add(new SimpleDataStrucutre(117,"Kamalia"));
        cities_arr.add(new SimpleDataStrucutre(174,"Kamoke"));
        cities_arr.add(new SimpleDataStrucutre(154,"Kamra Kalan"));
        cities_arr.add(new SimpleDataStrucutre(52,"Kandhura"));
        cities_arr.add(new SimpleDataStrucutre(7,"Karachi"));
        cities_arr.add(new SimpleDataStrucutre(67,"Karak"));
        cities_arr.add(new SimpleDataStrucutre(169,"Kashmore"));
        cities_arr.add(new SimpleDataStrucutre(31,"Kasur"));
        cities_arr.add(new SimpleDataStrucutre(89,"Khairpur"));
        cities_arr.add(new SimpleDataStrucutre(118,"Khanewal"));
        cities_arr.add(new SimpleDataStrucutre(119,"Khanpur"));
        cities_arr.add(new SimpleDataStrucutre(204,"Khanspur"));
        cities_arr.add(new SimpleDataStrucutre(78,"Khaplu"));
        cities_arr.add(new SimpleDataStrucutre(120,"Kharian"));
        cities_arr.add(new SimpleDataStrucutre(29,"Khushab"));
        cities_arr.add(new SimpleDataStrucutre(40,"Khuzdar"));
        cities_arr.add(new SimpleDataStrucutre(121,"Khyber"));
        cities_arr.add(new SimpleDataStrucutre(151,"Killa Saifullah"));
        cities_arr.add(new SimpleDataStrucutre(66,"Kohat"));
        cities_arr.add(new SimpleDataStrucutre(191,"Kot Addu"));
        cities_arr.add(new SimpleDataStrucutre(47,"Kotlie"));
        cities_arr.add(new SimpleDataStrucutre(8,"Lahore"));
        cities_arr.add(new SimpleDataStrucutre(163,"Lakki Marwat"));
        cities_arr.add(new SimpleDataStrucutre(122,"Lala Musa"));
        cities_arr.add(new SimpleDataStrucutre(53,"Landi Kotal"));
        cities_arr.add(new SimpleDataStrucutre(36,"Larkana"));
        cities_arr.add(new SimpleDataStrucutre(164,"Lasbela"));
        cities_arr.add(new SimpleDataStrucutre(123,"Layyah"));
        cities_arr.add(new SimpleDataStrucutre(124,"Liaqatabad"));
        cities_arr.add(new SimpleDataStrucutre(175,"Liaqatpur"));
        cities_arr.add(new SimpleDataStrucutre(125,"Lodhran"));
        cities_arr.add(new SimpleDataStrucutre(86,"M.Bahauddin"));
        cities_arr.add(new SimpleDataStrucutre(192,"Mailsi"));
        cities_arr.add(new SimpleDataStrucutre(64,"Malakand"));
        cities_arr.add(new SimpleDataStrucutre(126,"Manga Mandi"));
        cities_arr.add(new SimpleDataStrucutre(58,"Manshera"));
        cities_arr.add(new SimpleDataStrucutre(68,"Mardan"));
        cities_arr.add(new SimpleDataStrucutre(127,"Margalla"));
        cities_arr.add(new SimpleDataStrucutre(153,"Mastung"));
        cities_arr.add(new SimpleDataStrucutre(35,"Mian Channon"));
        cities_arr.add(new SimpleDataStrucutre(84,"Mianwali"));
        cities_arr.add(new SimpleDataStrucutre(54,"Miran Shah"));
        cities_arr.add(new SimpleDataStrucutre(45,"Mirpur"));
        cities_arr.add(new SimpleDataStrucutre(16,"Multan"));
        cities_arr.add(new SimpleDataStrucutre(128,"Muridke"));
        cities_arr.add(new SimpleDataStrucutre(85,"Murree"));
        cities_arr.add(new SimpleDataStrucutre(129,"Musa Khail"));
        cities_arr.add(new SimpleDataStrucutre(44,"Muzaffarabad"));
        cities_arr.add(new SimpleDataStrucutre(150,"Muzaffargarh"));
        cities_arr.add(new SimpleDataStrucutre(130,"Nankana Sahib"));
        cities_arr.add(new SimpleDataStrucutre(131,"Narag Mandi"));
        cities_arr.add(new SimpleDataStrucutre(132,"Narowal"));
        cities_arr.add(new SimpleDataStrucutre(200,"Naushahro Feroze"));
        cities_arr.add(new SimpleDataStrucutre(37,"Nawabshah"));
        cities_arr.add(new SimpleDataStrucutre(209,"New Heading Check"));
        cities_arr.add(new SimpleDataStrucutre(134,"Noshki"));
        cities_arr.add(new SimpleDataStrucutre(70,"Nowshera"));
        cities_arr.add(new SimpleDataStrucutre(30,"Okara"));
        cities_arr.add(new SimpleDataStrucutre(33,"Others"));
        cities_arr.add(new SimpleDataStrucutre(12,"Outside Pakistan"));
        cities_arr.add(new SimpleDataStrucutre(135,"Pak Pattan"));
        cities_arr.add(new SimpleDataStrucutre(206,"Pano Aqil"));
        cities_arr.add(new SimpleDataStrucutre(55,"Parachinar"));
        cities_arr.add(new SimpleDataStrucutre(199,"Pasrur"));
        cities_arr.add(new SimpleDataStrucutre(173,"Pattoki"));
        cities_arr.add(new SimpleDataStrucutre(10,"Peshawar"));
        cities_arr.add(new SimpleDataStrucutre(189,"Phalia"));
        cities_arr.add(new SimpleDataStrucutre(179,"Pind Dadan Khan"));
        cities_arr.add(new SimpleDataStrucutre(87,"Pirmahal"));
        cities_arr.add(new SimpleDataStrucutre(136,"Quaidabad"));
        cities_arr.add(new SimpleDataStrucutre(9,"Quetta"));
        cities_arr.add(new SimpleDataStrucutre(32,"Rahim Yar Khan"));
        cities_arr.add(new SimpleDataStrucutre(137,"Raiwind"));
        cities_arr.add(new SimpleDataStrucutre(46,"Rawalakot"));
        cities_arr.add(new SimpleDataStrucutre(26,"Rawalpindi"));
        cities_arr.add(new SimpleDataStrucutre(170,"Sadiqabad"));
        cities_arr.add(new SimpleDataStrucutre(34,"Sahiwal"));
        cities_arr.add(new SimpleDataStrucutre(186,"Sakrand"));
        cities_arr.add(new SimpleDataStrucutre(198,"Sambrial"));
        cities_arr.add(new SimpleDataStrucutre(171,"Samundri"));
        cities_arr.add(new SimpleDataStrucutre(18,"Sargodha"));
        cities_arr.add(new SimpleDataStrucutre(193,"Shahkot"));
        cities_arr.add(new SimpleDataStrucutre(176,"Shakargarh"));
        cities_arr.add(new SimpleDataStrucutre(138,"Sharaqpur"));
        cities_arr.add(new SimpleDataStrucutre(25,"Sheikhupura"));
        cities_arr.add(new SimpleDataStrucutre(208,"Sheringal"));
        cities_arr.add(new SimpleDataStrucutre(139,"Shikarpur"));
        cities_arr.add(new SimpleDataStrucutre(177,"Shorkot"));
        cities_arr.add(new SimpleDataStrucutre(27,"Sialkot"));
        cities_arr.add(new SimpleDataStrucutre(140,"Sibi"));
        cities_arr.add(new SimpleDataStrucutre(73,"Skardu"));
        cities_arr.add(new SimpleDataStrucutre(43,"Sudhnuti"));
        cities_arr.add(new SimpleDataStrucutre(90,"Sukkur"));
        cities_arr.add(new SimpleDataStrucutre(69,"Swabi"));
        cities_arr.add(new SimpleDataStrucutre(63,"Swat"));
        cities_arr.add(new SimpleDataStrucutre(155,"Tandlianwala"));
        cities_arr.add(new SimpleDataStrucutre(141,"Tando Jam"));
        cities_arr.add(new SimpleDataStrucutre(205,"Tarnab Farm"));
        cities_arr.add(new SimpleDataStrucutre(42,"Taxila"));
        cities_arr.add(new SimpleDataStrucutre(142,"Thatta"));
        cities_arr.add(new SimpleDataStrucutre(88,"Toba Tek Singh"));
        cities_arr.add(new SimpleDataStrucutre(39,"Topi"));
        cities_arr.add(new SimpleDataStrucutre(56,"Torkam"));
        cities_arr.add(new SimpleDataStrucutre(157,"Turbat"));
        cities_arr.add(new SimpleDataStrucutre(148,"Uthal"));
        cities_arr.add(new SimpleDataStrucutre(143,"Vehari"));
        cities_arr.add(new SimpleDataStrucutre(24,"Wah Cantt"));
        cities_arr.add(new SimpleDataStrucutre(57,"Wana"));
        cities_arr.add(new SimpleDataStrucutre(144,"Wazirabad"));
        cities_arr.add(new SimpleDataStrucutre(178,"Yazman"));
        cities_arr.add(new SimpleDataStrucutre(145,"Zafarabad"));
        cities_arr.add(new SimpleDataStrucutre(184,"Zafarwal"));
        cities_arr.add(new SimpleDataStrucutre(146,"Zhob"));
        cities_arr.add(new SimpleDataStrucutre(147,"Ziarat"));

        // Newspaper records, with the -1 "All NewsPapers" record first to match the first display
        // string.
        ArrayNewspaper.add(new SimpleDataStrucutre(-1,"All NewsPapers"));
        ArrayNewspaper.add(new SimpleDataStrucutre(2,"DAWN"));
        ArrayNewspaper.add(new SimpleDataStrucutre(5,"EXPRESS"));
        ArrayNewspaper.add(new SimpleDataStrucutre(8,"MASHRIQ"));
        ArrayNewspaper.add(new SimpleDataStrucutre(1,"JANG"));
        ArrayNewspaper.add(new SimpleDataStrucutre(4,"THENEWS"));
        ArrayNewspaper.add(new SimpleDataStrucutre(3,"NAWAIWAQAT"));
        ArrayNewspaper.add(new SimpleDataStrucutre(10,"DUNYA"));


        // Display order for the newspaper spinner. It need not follow ArrayNewspaper's order,
        // since lookup is by name, but each string must appear there with identical spelling.
        ArrayNewspaper1.add("All NewsPapers");
        ArrayNewspaper1.add("DAWN");
        ArrayNewspaper1.add("EXPRESS");
        ArrayNewspaper1.add("JANG");
        ArrayNewspaper1.add("MASHRIQ");
        ArrayNewspaper1.add("THENEWS");
       ArrayNewspaper1.add("NAWAIWAQAT");
       ArrayNewspaper1.add("DUNYA");
        // Category id-name records, starting with -1, built in the same style as the city and
        // newspaper tables.
        ArrayCatigories.add(new SimpleDataStrucutre(-1,"All Categories"));
        ArrayCatigories.add(new SimpleDataStrucutre(1,"Information Technology-IT Jobs"));
        ArrayCatigories.add(new SimpleDataStrucutre(2,"Marketing & Salse"));
        ArrayCatigories.add(new SimpleDataStrucutre(3,"Construction/Civil/Arch"));
        ArrayCatigories.add(new SimpleDataStrucutre(6,"Education & Training"));
        ArrayCatigories.add(new SimpleDataStrucutre(7,"Administrative & Clerical"));
        ArrayCatigories.add(new SimpleDataStrucutre(13,"HealthCare & Medical"));
        ArrayCatigories.add(new SimpleDataStrucutre(14,"Management / Exective"));
        ArrayCatigories.add(new SimpleDataStrucutre(15,"Accounting / Finance"));
        ArrayCatigories.add(new SimpleDataStrucutre(19,"Electronic / Mechanical"));
        ArrayCatigories.add(new SimpleDataStrucutre(24,"Pharma / Biotech / Chemistry"));
        ArrayCatigories.add(new SimpleDataStrucutre(26,"Consultancy Services"));
        ArrayCatigories.add(new SimpleDataStrucutre(37,"Misc Jobs"));
        ArrayCatigories.add(new SimpleDataStrucutre(42,"Advertising/ Media /Showbiz"));
        ArrayCatigories.add(new SimpleDataStrucutre(43,"Civil Aviation"));
        ArrayCatigories.add(new SimpleDataStrucutre(44,"Air Force"));
        ArrayCatigories.add(new SimpleDataStrucutre(45,"NTS Jobs"));

        // Category display strings, kept in their own order as with the newspaper list.
        ArrayCatigories1.add("All Categories");
        ArrayCatigories1.add("Accounting / Finance");
        ArrayCatigories1.add("Advertising/ Media /Showbiz");
        ArrayCatigories1.add("Administrative & Clerical");
        ArrayCatigories1.add("Air Force");
        ArrayCatigories1.add("Construction/Civil/Arch");
        ArrayCatigories1.add("Consultancy Services");
        ArrayCatigories1.add("Civil Aviation");
        ArrayCatigories1.add("Electronic / Mechanical");

        ArrayCatigories1.add("Education & Training");

        ArrayCatigories1.add("HealthCare & Medical");
        ArrayCatigories1.add("Information Technology-IT Jobs");
        ArrayCatigories1.add("Marketing & Salse");

        ArrayCatigories1.add("Misc Jobs");
        ArrayCatigories1.add("Management/Exective");
        ArrayCatigories1.add("NTS Jobs");
        ArrayCatigories1.add("Pharma / Biotech / Chemistry");

    }

    /**
     * The toolbar up arrow enabled in onCreate arrives as android.R.id.home. Returning true marks
     * it handled, and every other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears the shared advanced list, shows a blocking dialog and queues an asynchronous request
     * for department names. onCreate returns before any reply arrives, so the department spinner
     * has no adapter until onSuccess calls setAdap.
     */
    public void CallWebservice(){

        StaticData.deparmentListAdv.clear();
        // Because setCancelable(false) is set, the back key cannot dismiss the dialog. The form
        // stays covered until one of the callbacks below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(AdvanceSearch.this);
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Query parameters: page 1 with page size 100, category -1, and the same "travel" title
        // that the search button later passes on.
        RequestParams requestParams = new RequestParams();
        requestParams.put("PageNumber",1);
        requestParams.put("PageSize",100);
        requestParams.put("CategoryId",-1);
        requestParams.put("Title","travel");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/GetAllCompanyByCategory",requestParams,new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // called when response HTTP status is "200 OK"

                if (progressDialog != null) {
                    // The dialog is dismissed before parsing, so it does not stay on screen if
                    // parsing or rendering fails.
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                // A TypeToken is needed because a plain ArrayList class would lose the DeparmentDs
                // element type to erasure, and Gson would then build generic maps instead of
                // DeparmentDs objects.
                Type listType = new TypeToken<ArrayList<DeparmentDs>>(){}.getType();
                // The parsed list replaces the shared list object instead of filling the one
                // cleared above. Any code still holding the old reference would keep seeing an
                // empty list.
                StaticData.deparmentListAdv = gson.fromJson(response, listType);
                // Renders the new list right away, so the department spinner fills as soon as the
                // reply is parsed.
                setAdap();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Only 404 and 500 get their own messages. The 500 message appends the throwable's
                // string form to the toast text.
                if(statusCode == 404){
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }
                else if(statusCode == 500){
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   "+throwable, Toast.LENGTH_LONG).show();
                }
                // any other failure, typically no network connection
                else{
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }

        });

    }
    /**
     * Rebuilds the department spinner from the current contents of StaticData.deparmentListAdv,
     * with "All Departments" at position 0. Spinner position i shows the name of list entry i-1,
     * so three departments give four rows. The list is read at call time, so it must be filled
     * before this runs.
     */
    public void setAdap(){

        ArrayList<String> departmentNames = new ArrayList<>();
        departmentNames.add("All Departments");
        for(DeparmentDs d:StaticData.deparmentListAdv){
            departmentNames.add(d.getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                AdvanceSearch.this,
                android.R.layout.simple_spinner_item,
                departmentNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter replaces any earlier one, so calling setAdap again after the
        // shared list changes refreshes the choices without duplicates.
        Departments.setAdapter(dataAdapter);


    }
}
