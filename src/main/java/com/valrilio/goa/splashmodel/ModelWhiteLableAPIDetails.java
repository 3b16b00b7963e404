/*
 * Process-wide singleton, reached through geInstance, that holds the current URL (empty at first)
 * and one shared SetterWhiteLableAPIDetails; the tour test sets both before launching and resets
 * them before each test because they outlive any activity.
 */
package com.valrilio.goa.splashmodel;

public class ModelWhiteLableAPIDetails {
    private static final ModelWhiteLableAPIDetails instance = new ModelWhiteLableAPIDetails();
    private String currentUrl = "";
    private final SetterWhiteLableAPIDetails setterWhiteLableAPIDetails = new SetterWhiteLableAPIDetails();

    public static ModelWhiteLableAPIDetails geInstance() { return instance; }
    public String getCurrentUrl() { return currentUrl; }
    public void setCurrentUrl(String currentUrl) { this.currentUrl = currentUrl; }
    public SetterWhiteLableAPIDetails getSetterWhiteLableAPIDetails() { return setterWhiteLableAPIDetails; }
}
