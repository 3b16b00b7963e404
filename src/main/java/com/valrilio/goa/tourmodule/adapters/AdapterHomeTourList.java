/*
 * List adapter that shows each home tour in the built-in two-line row: the name on top, with
 * duration and final adult price below.
 */
package com.valrilio.goa.tourmodule.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class AdapterHomeTourList extends ArrayAdapter<TourList> {

    public AdapterHomeTourList(Context context, ArrayList<TourList> listTourList) {
        // Naming text1 lets ArrayAdapter find a TextView inside the two-line layout, whose root is
        // not a TextView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, listTourList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TourList tourList = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tourList.getTourName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tourList.getDuration() + " · " + tourList.getFinalAdultAmount());
        return view;
    }
}
