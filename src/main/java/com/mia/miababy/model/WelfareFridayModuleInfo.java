/*
 * A list of module tiles plus a type value.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class WelfareFridayModuleInfo extends MYData {

    public ArrayList<WelfareFridayModuleDetailInfo> modules;
    public int type;// 可以显示的部分,按位与进行计算
}
