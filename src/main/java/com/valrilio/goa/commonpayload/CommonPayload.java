/*
 * Request envelope of API name, token and Payload; the tour test looks for these field names as
 * JSON keys.
 */
package com.valrilio.goa.commonpayload;

public class CommonPayload {
    private String apiname, token;
    private Payload payload;

    public void setApiname(String apiname) { this.apiname = apiname; }
    public void setToken(String token) { this.token = token; }
    public void setPayload(Payload payload) { this.payload = payload; }
}
