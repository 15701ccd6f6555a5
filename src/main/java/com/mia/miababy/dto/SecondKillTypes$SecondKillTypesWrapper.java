package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYSecondKill;

import java.util.ArrayList;

public class SecondKillTypes$SecondKillTypesWrapper {
    /**
     * seckill_infos holds every group, and SecondKillTypes picks one by type.
     */
    @SerializedName("seckill_infos")
    public ArrayList<MYSecondKill> types;
}
