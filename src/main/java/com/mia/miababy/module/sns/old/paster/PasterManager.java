package com.mia.miababy.module.sns.old.paster;

import java.util.ArrayList;

/**
 * The stickers on a photo, and who hears of a sticker picked among them.
 */
public class PasterManager {

    public interface PasterListener {
        void onPasterSelected(XGPasterView pasterView);
    }

    public final ArrayList<XGPasterView> pasters = new ArrayList<XGPasterView>();
    private PasterListener pasterListener;

    public void setPasterListener(PasterListener listener) {
        pasterListener = listener;
    }

    /** A sticker was tapped: it is the one picked. */
    public void select(XGPasterView pasterView) {
        if (pasters.contains(pasterView) && pasterListener != null) {
            pasterListener.onPasterSelected(pasterView);
        }
    }
}
