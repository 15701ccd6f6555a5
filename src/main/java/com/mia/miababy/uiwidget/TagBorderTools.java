/*
 * Turns a drag delta into new distances from a tag to the edges of its area, kept in a mutable
 * RectBorder. Every branch keeps the sum of each opposite pair of distances unchanged.
 * Horizontally, a move that would bring a distance to zero or below is rejected: the borders stay
 * as they are and -1 or -2 is returned. Vertically, such a move is clamped to the edge instead,
 * and 0 is always returned.
 */
package com.mia.miababy.uiwidget;

public class TagBorderTools {

    public static int getViewPositionX(float downX, float x,TagView.RectBorder borderXY) {
        int moveState = 0;
        int move;
        // The cast truncates toward zero, so a delta of 0.9 becomes 0 and falls into the first
        // branch.
        move = (int)(downX - x);
        if(borderXY.mLeftBorder == 0 && borderXY.mRightBorder == 0){}
        if(move <= 0 ){
            // Example: left 10, right 50, move -5 gives left 5 and right 55. A move of -12 would
            // bring left to -2, so the result is -1 and nothing changes.
            if((borderXY.mLeftBorder + move) <= 0){  //left
                moveState = -1;
            }else{//move view in block
                borderXY.mRightBorder-=move;
                borderXY.mLeftBorder+=move;
            }
        }else{
            if((borderXY.mRightBorder - move) <= 0){ //right
                moveState = -2;

            }else{//move view in block
                borderXY.mLeftBorder+=move;
                borderXY.mRightBorder-=move;
            }
        }
        return moveState;
    }

    public static int getViewPositionY(float downY, float y, TagView.RectBorder borderXY) {
        int move;
        move = (int)(downY - y);
        if(move <= 0 ){
            // Example: top 10, bottom 50, move -15 clamps top to 0 and bottom to 60, so the sum
            // stays 60.
            if((borderXY.mTopBorder + move) <= 0){
                borderXY.mBottomBorder+=borderXY.mTopBorder;
                borderXY.mTopBorder = 0;

            }else{//move view in block
                borderXY.mBottomBorder-=move;
                borderXY.mTopBorder+=move;
            }
        }else{
            if((borderXY.mBottomBorder - move) <= 0){
                borderXY.mTopBorder+=borderXY.mBottomBorder;
                borderXY.mBottomBorder = 0;
            }else{//move view in block

                borderXY.mTopBorder+=move;
                borderXY.mBottomBorder-=move;
            }
        }
        return 0;
    }
}
