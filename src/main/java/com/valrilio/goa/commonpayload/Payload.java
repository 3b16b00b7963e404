/*
 * Tour request parameters, all strings plus a boxed subAgent flag that can stay null; the tour
 * test expects unset fields to be absent from the sent JSON.
 */
package com.valrilio.goa.commonpayload;

public class Payload {
    private String cityId, categoryType, parentId;
    private Boolean subAgent;

    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setCategoryType(String categoryType) { this.categoryType = categoryType; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public void setSubAgent(Boolean subAgent) { this.subAgent = subAgent; }
}
