/*
 * Read-only record of one tour reply, with getters only. Most values are kept as strings, unlike
 * the numeric fields of the home-list TourList, so copying between the two needs parsing.
 */
package com.valrilio.goa.tourmodule.setters;

/** A tour as the tour server sends it; Gson fills the fields from keys of the same names. */
public class TourList {
    /**
     * Gson reads a JSON number into a String field as text, so a rating of 4.5 arrives as "4.5"
     * and must be parsed before any arithmetic.
     */
    private String cityTourTypeId, cityTourTypeName, cityTourID, tourName, duration, mainImage, reviewCount,
            isPercentage, rating, type, bookingCode, discountName, isDiscount, discountType, discount;
    /**
     * Boxed, so a price missing from the reply stays null rather than 0.0.
     */
    private Double finalAdultAmount, finalAdultAmountWithoutDiscount;
    /**
     * A missing couponCount stays 0, indistinguishable from a real zero.
     */
    private int couponCount;

    public String getCityTourTypeId() { return cityTourTypeId; }
    public String getCityTourTypeName() { return cityTourTypeName; }
    public String getCityTourID() { return cityTourID; }
    public String getTourName() { return tourName; }
    public String getDuration() { return duration; }
    public String getMainImage() { return mainImage; }
    public String getReviewCount() { return reviewCount; }
    public String getIsPercentage() { return isPercentage; }
    public String getRating() { return rating; }
    public String getType() { return type; }
    public String getBookingCode() { return bookingCode; }
    public String getDiscountName() { return discountName; }
    public String getIsDiscount() { return isDiscount; }
    public String getDiscountType() { return discountType; }
    public String getDiscount() { return discount; }
    public Double getFinalAdultAmount() { return finalAdultAmount; }
    public Double getFinalAdultAmountWithoutDiscount() { return finalAdultAmountWithoutDiscount; }
    public int getCouponCount() { return couponCount; }
}
