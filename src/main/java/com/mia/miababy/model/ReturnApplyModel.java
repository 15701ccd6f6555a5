/*
 * Holds the approval message returned for a return application.
 */
package com.mia.miababy.model;

public class ReturnApplyModel extends MYData {
    public String approve_msg;
}
