/*
 * Declares no members of its own and serves as the issue_info type in SnsAnswerSuccessInfo.
 */
package com.mia.miababy.model;

public class SnsAnswerIssueTipInfo extends MYData {
}
