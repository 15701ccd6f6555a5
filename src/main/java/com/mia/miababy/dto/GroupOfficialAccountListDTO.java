/*
 * Carries a plain list of MYSubject entries directly as content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class GroupOfficialAccountListDTO extends BaseDTO {

	public ArrayList<MYSubject> content;
}
