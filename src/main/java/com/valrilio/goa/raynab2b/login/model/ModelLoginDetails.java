package com.valrilio.goa.raynab2b.login.model;

public class ModelLoginDetails {
    private static final ModelLoginDetails instance = new ModelLoginDetails();
    private SetterLoginDetails setterLoginDetails = new SetterLoginDetails();

    public static ModelLoginDetails getInstance() { return instance; }
    public SetterLoginDetails getSetterLoginDetails() { return setterLoginDetails; }
    public void setSetterLoginDetails(SetterLoginDetails setterLoginDetails) { this.setterLoginDetails = setterLoginDetails; }
}
