/*
 * Baby profile data where equality follows the inherited id, and upData copies another profile's
 * fields into this one.
 */
package com.mia.miababy.model;

public class BabyInfo extends MYData {

	public String baby_nickname;
	public String baby_avatar;
	public String baby_birthday;
	public int baby_sex;

	public String born_days_text;
	public String born_days;
	public String recent_record_time;
	public int record_num;

	public String getBabyBirthday() {
		return baby_birthday;
	}
    @Override
    public boolean equals(Object o) {
        // A non-BabyInfo argument, a null argument or a null id on this object throws here, which
        // is caught and falls back to super.equals.
        try {
            BabyInfo babyInfo = (BabyInfo)o;
            return this.id.equals(babyInfo.id);

        }catch (Exception e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

	
	/**
	 * Copies id and five profile fields; born_days, recent_record_time and record_num keep their
	 * old values, and info must be non-null.
	 */
	public void upData(BabyInfo info) {
		this.id = info.id;
		this.baby_nickname = info.baby_nickname;
        this.baby_avatar = info.baby_avatar;
        this.baby_birthday=info.baby_birthday;
        this.baby_sex=info.baby_sex;
        this.born_days_text=info.born_days_text;
	}
}
