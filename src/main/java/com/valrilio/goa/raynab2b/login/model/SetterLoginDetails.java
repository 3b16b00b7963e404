/*
 * Login details bean; parentId is an int and stays 0 until set.
 */
package com.valrilio.goa.raynab2b.login.model;

public class SetterLoginDetails {
    private int parentId;

    public int getParentId() { return parentId; }
    public void setParentId(int parentId) { this.parentId = parentId; }
}
