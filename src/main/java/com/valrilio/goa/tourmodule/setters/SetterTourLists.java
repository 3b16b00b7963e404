/*
 * Gson target for a tour reply: the tourList array, or null if the key is absent.
 */
package com.valrilio.goa.tourmodule.setters;

import java.util.ArrayList;

public class SetterTourLists {
    private ArrayList<TourList> tourList;

    public ArrayList<TourList> getTourList() { return tourList; }
}
