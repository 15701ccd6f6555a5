/*
 * Wraps a single MYSubject as the banner's content.
 */
package com.mia.miababy.model;

public class BannerInfo extends MYData {

	public MYSubject banner_subject;

}
