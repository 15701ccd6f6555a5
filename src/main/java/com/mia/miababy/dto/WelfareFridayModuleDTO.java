/*
 * Response holder whose content, a MYData subclass, carries a list of WelfareFridayModuleInfo
 * modules.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.WelfareFridayModuleInfo;

import java.util.ArrayList;

public class WelfareFridayModuleDTO extends BaseDTO {

    public WelfareFridayModule content;

    public class WelfareFridayModule extends MYData {
        public ArrayList<WelfareFridayModuleInfo> welfareModule;
    }

}
