/*
 * An app-launch record that createLaunch fills from the current session id and from the stored
 * user id, version-change flag and previous launch time. The setters then add push and channel
 * details, and boolean flags are kept as 1 or 0 ints.
 */
package com.mia.analytics.model;

import com.mia.analytics.storage.PrefStore;
import com.mia.analytics.core.SessionConfig;

import java.util.Date;

public class STLaunch {
    public String act_chnl_id;
    public String act_main_chnl_id;
    public String userid;
    public String ip;
    public String unload;
    public int is_push;
    public int up_tag;
    public Date last_run_tm;
	public Date time;
	public String session_id;


    public void setLaunchFromPush(boolean isPush) {
        this.is_push = bool2Int(isPush);
    }

    public void setLaunchChannel(String mainChannelId, String channelId) {
        this.act_main_chnl_id = mainChannelId;
        this.act_chnl_id = channelId;
    }


    public static STLaunch createLaunch() {
        STLaunch launch = new STLaunch();
        launch.time = new Date();
        launch.session_id = SessionConfig.getSessionId();
        launch.userid = PrefStore.getUserId();
        launch.up_tag = bool2Int(PrefStore.hasAppVersionChanged());
        long last_run_tm = PrefStore.getLaunchTime();
        // A stored time of zero or less is treated as absent, so last_run_tm stays null instead of
        // becoming a Date at the epoch.
        launch.last_run_tm = last_run_tm > 0 ? new Date(last_run_tm) : null;
        return launch;
    }

    private static int bool2Int(boolean b) {
        return b ? 1 : 0;
    }
}
