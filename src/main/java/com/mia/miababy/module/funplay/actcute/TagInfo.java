package com.mia.miababy.module.funplay.actcute;

import android.view.View;

import com.mia.miababy.model.MYPoint;

/** One tag of the act-cute photo: its view and the point it stands for. */
final class TagInfo {
    View view;
    MYPoint point;
}
