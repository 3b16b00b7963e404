/*
 * Process-wide singleton that owns one SetterLoginDetails created with it, so every caller reads
 * and writes the same login details.
 */
package com.valrilio.goa.raynab2b.login.model;

public class ModelLoginDetails {
    private static final ModelLoginDetails instance = new ModelLoginDetails();
    private final SetterLoginDetails setterLoginDetails = new SetterLoginDetails();

    public static ModelLoginDetails getInstance() { return instance; }
    public SetterLoginDetails getSetterLoginDetails() { return setterLoginDetails; }
}
