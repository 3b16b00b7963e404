/*
 * Shows a list of holiday tours for one preferred city inside a fragment. Once the host activity
 * exists, getTourList picks the city, stores it in TourModel, blocks touches on the window, builds
 * a JSON request with Gson and starts ThreadGetResponsePost against a URL read from resources. The
 * reply arrives as a Message on the inner TourListResponse handler. That handler unblocks the
 * window, parses the tours, sorts them by final adult amount and converts each into the typed
 * TourList model. It then passes the result to setData, which shows either the list or a
 * no-holidays message.
 */
package com.valrilio.goa.tourmodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.model.ModelLoginDetails;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterHomeTourList;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.SetterTourLists;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentTour extends Fragment {

    /**
     * Cached layout root: it is inflated only while this field is null, so a later onCreateView
     * returns the same view tree and the three view fields below stay valid.
     */
    private View view;
    private ListView listView;
    private ProgressBar progressBar;

    private TextView txtNoHoliday;

    public HomeFragmentTour() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the shared flag is on, this replaces the process-wide uncaught exception handler
        // each time the view is requested.
        if(RaynaController.isHandleException){
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getActivity()));
        }

        // The view lookups happen only on first inflation, because every later call reuses the
        // stored views.
        if(view==null) {

            view=inflater.inflate(R.layout.layout_home_tours, container, false);
            listView = view.findViewById(R.id.liastViewHomeTourFrag);
            progressBar = view.findViewById(R.id.toutProgressHome);
            txtNoHoliday = view.findViewById(R.id.txt_no_holiday_avail);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onCreateView because getTourList needs getActivity() for its
        // window, preferences and request thread; by this point the views from onCreateView
        // already exist.
        getTourList();

    }


    private void getTourList(){

        // The spinner stays visible until TourListResponse handles a reply.
        progressBar.setVisibility(View.VISIBLE);
        String url=getResources().getString(R.string.urlTourDetailMB);

        SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();

        // Each branch compares the fixed literal "schengenvisa" against one key; with that
        // literal, none of the keys match, so the final else branch supplies the city id, country
        // id and name.
        if ("schengenvisa".equalsIgnoreCase("kerala")){
            setterPrefferdCity.setCityId(19880);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Kerala");
        }
        else if ("schengenvisa".equalsIgnoreCase("kutch")){

            setterPrefferdCity.setCityId(43254);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("kutch");
        }
        else if ("schengenvisa".equalsIgnoreCase("bangkok")){

            setterPrefferdCity.setCityId(16424);
            setterPrefferdCity.setCountryId("15486");
            setterPrefferdCity.setCityName("Bangkok");
        }
        else if ("schengenvisa".equalsIgnoreCase("andaman")){

            setterPrefferdCity.setCityId(43358);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Andaman");
        }
        else if ("schengenvisa".equalsIgnoreCase("singapore")){

            setterPrefferdCity.setCityId(23726);
            setterPrefferdCity.setCountryId("15474");
            setterPrefferdCity.setCityName("Singapore City");
        }
        else if ("schengenvisa".equalsIgnoreCase("lehladakh")){

            setterPrefferdCity.setCityId(43312);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Leh Ladakh");
        }
        else if ("schengenvisa".equalsIgnoreCase("kualalumpur")){

            setterPrefferdCity.setCityId(20097);
            setterPrefferdCity.setCountryId("15442");
            setterPrefferdCity.setCityName("Kuala Lumpur");
        }
        else if ("schengenvisa".equalsIgnoreCase("himachalpradesh")){

            setterPrefferdCity.setCityId(39014);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Himachal Pradesh");
        }
        else if ("schengenvisa".equalsIgnoreCase("nepal")){

            setterPrefferdCity.setCityId(20085);
            setterPrefferdCity.setCountryId("15451");
            setterPrefferdCity.setCityName("Nepal");
        }
        else if ("schengenvisa".equalsIgnoreCase("northeast")){

            setterPrefferdCity.setCityId(17727);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Darjeeling");
        }
        else if ("schengenvisa".equalsIgnoreCase("chardham")){

            setterPrefferdCity.setCityId(43374);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Chardham Yatra");
        }
        else if ("schengenvisa".equalsIgnoreCase("tamilnadu")){

            setterPrefferdCity.setCityId(38827);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Tamilnadu");
        }

        else if ("schengenvisa".equalsIgnoreCase("lonavala")){

            setterPrefferdCity.setCityId(43376);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Lonavala");
        }

        else if ("schengenvisa".equalsIgnoreCase("bhutan")){

            setterPrefferdCity.setCityId(43367);
            setterPrefferdCity.setCountryId("25774");
            setterPrefferdCity.setCityName("Bhutan");
        }

        else if ("schengenvisa".equalsIgnoreCase("mauritius")){

            setterPrefferdCity.setCityId(21439);
            setterPrefferdCity.setCountryId("15438");
            setterPrefferdCity.setCityName("Mauritius");
        }
        else if ("schengenvisa".equalsIgnoreCase("srilanka")){

            setterPrefferdCity.setCityId(43379);
            setterPrefferdCity.setCountryId("15420");
            setterPrefferdCity.setCityName("Sri Lanka");
        }
        else {

            setterPrefferdCity.setCityId(18867);
            setterPrefferdCity.setCountryId("15399");
            setterPrefferdCity.setCityName("Goa");
        }


        // The chosen city is stored in the TourModel singleton before the request is built, and
        // the payload below reads its id back from there.
        TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);

        // Setting FLAG_NOT_TOUCHABLE as both flags and mask blocks all touches on the activity
        // window until TourListResponse clears it.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );

        CommonPayload setterTourCategoriesPayload=new CommonPayload();
        setterTourCategoriesPayload.setApiname("getTourlist"); // API name getTourlist
        setterTourCategoriesPayload.setToken(Pref.getInstance(getActivity()).getToken());
        Payload payload=new Payload();
        // The int id is turned into a string by concatenation, e.g. 18867 becomes "18867".
        payload.setCityId(""+ TourModel.getInstance().getCurrentPrefferCity().getCityId());
        payload.setCategoryType("Holidays");
        setterTourCategoriesPayload.setPayload(payload);

        // Sub-agent fields are added only when the current white-label host matches one of these
        // two names, compared case-insensitively; for any other host the payload carries neither
        // subAgent nor parentId.
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example") ||
                ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("concierge.travelsite.example")){

            if (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isSubagentTrue()){
                payload.setSubAgent(true);
                // The parent id comes from the stored login details and is sent as a string.
                payload.setParentId(ModelLoginDetails.getInstance().getSetterLoginDetails().getParentId()+"");
            }else {
                payload.setSubAgent(false);
            }
        }

        Gson gson= new Gson();
        // Gson serializes the whole CommonPayload, including the nested Payload, into the request
        // body.
        String sPayload=gson.toJson(setterTourCategoriesPayload);

        Log.d("test","url: "+url);
        // The thread posts its result to a new TourListResponse, whose handleMessage reads the
        // response text from msg.obj.
        new ThreadGetResponsePost(getActivity(),new TourListResponse(),url,sPayload).execute();
    }

    private void setData(ArrayList<TourList> listTourList){

        // A non-empty list swaps the no-holiday text for the list and attaches a fresh adapter; an
        // empty list hides the list instead.
        if (listTourList.size()>0){

            txtNoHoliday.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            AdapterHomeTourList adapterHomeTourList=new AdapterHomeTourList(getActivity(),listTourList);
            listView.setAdapter(adapterHomeTourList);

        }

        else {

            listView.setVisibility(View.GONE);
            txtNoHoliday.setVisibility(View.VISIBLE);

            // The font is applied only on the empty path, just before the message is shown.
            Fonts.getInstance().setTextViewFont(txtNoHoliday,3);

        }

    }


    // A tour without a discount may send its discount fields empty or non-numeric; they count as 0.
    private static double parseOrZero(String value){
        // Double.parseDouble allows surrounding whitespace, so " 12.5 " gives 12.5, while "" or
        // "abc" fall to the catch and give 0.
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Inner, non-static handler so it can reach the fragment's views and getActivity().
     */
    public class TourListResponse extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the screen has left its activity is dropped.
            if (getActivity() == null) return;
            // Spinner and touch block are cleared before parsing, so they are released even when
            // the response is null or fails to parse.
            progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String response= (String) msg.obj;
            if(response!=null){
                try {
                    // Building a JSONObject first makes a malformed reply raise JSONException,
                    // caught below; its text is then handed to TourParser.
                    JSONObject jsonObject = new JSONObject(response);
                    SetterTourLists setterTourList=TourParser.getToursCache(jsonObject.toString());
                    // Sorts the parser's list in place, ascending by the natural order of its
                    // final adult amount values, so the list shows tours in that order.
                    Collections.sort(setterTourList.getTourList(), new Comparator<com.valrilio.goa.tourmodule.setters.TourList>() {
                        @Override
                        public int compare(com.valrilio.goa.tourmodule.setters.TourList o1, com.valrilio.goa.tourmodule.setters.TourList o2) {
                            return o1.getFinalAdultAmount().compareTo(o2.getFinalAdultAmount());
                        }
                    });
                    ArrayList<TourList> listTourList=new ArrayList<>();

                    for (int i=0; i<setterTourList.getTourList().size(); i++){

                        // Each parsed tour, whose fields arrive as strings, is copied into the
                        // typed TourList used by the adapter.
                        TourList tourList=new TourList();
                       com.valrilio.goa.tourmodule.setters.TourList tourListAct= setterTourList.getTourList().get(i);
                       // Ids must be integer strings; Integer.parseInt throws
                       // NumberFormatException otherwise, and this catch only handles
                       // JSONException.
                       tourList.setCityTourTypeId(Integer.parseInt(tourListAct.getCityTourTypeId()));
                        tourList.setCityTourTypeName(tourListAct.getCityTourTypeName());
                       tourList.setCityTourID(Integer.parseInt(tourListAct.getCityTourID()));
                       tourList.setTourName(tourListAct.getTourName());
                       tourList.setDuration(tourListAct.getDuration());
                       tourList.setFinalAdultAmount(tourListAct.getFinalAdultAmount());
                       tourList.setFinalAdultAmountWithoutDiscount(tourListAct.getFinalAdultAmountWithoutDiscount());
                       tourList.setCouponCount(tourListAct.getCouponCount());

                       // Absolute image URLs are kept; relative ones get the white-label CDN path
                       // prepended. Spaces become %20 either way, e.g. "img/a b.jpg" turns into
                       // the CDN path plus "img/a%20b.jpg".
                       if (tourListAct.getMainImage().startsWith("http")){
                           tourList.setMainImage(tourListAct.getMainImage().replaceAll(" ","%20"));
                        }else {
                           tourList.setMainImage((ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() + tourListAct.getMainImage()).replaceAll(" ","%20"));
                        }

                       // An empty review count is skipped, leaving the model's default value in
                       // place.
                       if (!tourListAct.getReviewCount().isEmpty())
                           tourList.setReviewCount(Integer.parseInt(tourListAct.getReviewCount()));
                        // Only the text "1" marks a percentage value; any other text, including
                        // empty, maps to 0.
                        if (tourListAct.getIsPercentage().equalsIgnoreCase("1")){
                            tourList.setIsPercentage(1);
                        }
                        else {
                            tourList.setIsPercentage(0);
                        }

                       // An empty rating is skipped, like the review count, so the default stays.
                       if (!tourListAct.getRating().isEmpty())
                           tourList.setRating(Double.parseDouble(tourListAct.getRating()));

                       tourList.setType(tourListAct.getType());

                        tourList.setBookingCode(tourListAct.getBookingCode());
                        tourList.setDiscountName(tourListAct.getDiscountName());

                        // Discount flag and amount go through parseOrZero, so empty or non-numeric
                        // values become 0.
                        tourList.setIsDiscount(parseOrZero(tourListAct.getIsDiscount()));
                        tourList.setDiscountType(tourListAct.getDiscountType());
                        tourList.setDiscount(parseOrZero(tourListAct.getDiscount()));

                       listTourList.add(tourList);
                        TourModel.getInstance().setListTourList(listTourList);

                    }

                    // The sorted, converted list reaches the views only after every tour has been
                    // copied.
                    setData(listTourList);

                } catch (JSONException e) {
                    // On a parse failure nothing is shown: the spinner is already hidden and
                    // neither the list nor the no-holiday text changes.
                    e.printStackTrace();
                }
            }
        }
    }
}
