/*
 * Tour record behind the home list, filled entirely through setters. Ids, counts, rating and the
 * discount flags are numeric here, while the same-named reply record in the setters package holds
 * them as strings, so each value must be converted when copied across. Only name, duration, price
 * and image have getters. AdapterHomeTourList reads the first three, and the tour test reads the
 * image.
 */
package com.valrilio.goa.tourmodule.setters.tour;

/** A tour as the home list shows it. */
public class TourList {
    /**
     * Primitive ints default to 0, so an id or count that was never set reads as 0.
     */
    private int cityTourTypeId, cityTourID, reviewCount, couponCount;
    /**
     * Boxed: an unset price stays null, and the adapter then shows the text "null".
     */
    private Double finalAdultAmount, finalAdultAmountWithoutDiscount;
    /**
     * isPercentage and isDiscount are flags but are held as doubles, so whoever fills them must
     * set numbers, not booleans.
     */
    private double rating, isPercentage, isDiscount, discount;
    private String cityTourTypeName, tourName, duration, mainImage, type, bookingCode, discountName, discountType;

    public void setCityTourTypeId(int cityTourTypeId) { this.cityTourTypeId = cityTourTypeId; }
    public void setCityTourTypeName(String cityTourTypeName) { this.cityTourTypeName = cityTourTypeName; }
    public void setCityTourID(int cityTourID) { this.cityTourID = cityTourID; }
    public void setTourName(String tourName) { this.tourName = tourName; }
    public void setDuration(String duration) { this.duration = duration; }
    public void setFinalAdultAmount(Double finalAdultAmount) { this.finalAdultAmount = finalAdultAmount; }
    public void setFinalAdultAmountWithoutDiscount(Double finalAdultAmountWithoutDiscount) { this.finalAdultAmountWithoutDiscount = finalAdultAmountWithoutDiscount; }
    public void setCouponCount(int couponCount) { this.couponCount = couponCount; }
    public void setMainImage(String mainImage) { this.mainImage = mainImage; }
    public void setReviewCount(int reviewCount) { this.reviewCount = reviewCount; }
    public void setIsPercentage(double isPercentage) { this.isPercentage = isPercentage; }
    public void setRating(double rating) { this.rating = rating; }
    public void setType(String type) { this.type = type; }
    public void setBookingCode(String bookingCode) { this.bookingCode = bookingCode; }
    public void setDiscountName(String discountName) { this.discountName = discountName; }
    public void setIsDiscount(double isDiscount) { this.isDiscount = isDiscount; }
    public void setDiscountType(String discountType) { this.discountType = discountType; }
    public void setDiscount(double discount) { this.discount = discount; }

    public String getTourName() { return tourName; }
    public String getDuration() { return duration; }
    public Double getFinalAdultAmount() { return finalAdultAmount; }
    /**
     * The tour test expects a full URL here, either kept as given or beginning with the
     * white-label CDN path.
     */
    public String getMainImage() { return mainImage; }
}
