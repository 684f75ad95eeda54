/*
 * Holds one beat of a rhythm as a tone level from 0 (silent) to 3 (high). The tone can be stepped
 * through those levels in a loop, and a list item's view can be sized so its height shows the tone
 * as a share of a full height.
 */
package com.lanbenia.jiepaiqi.datamodel;

import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * @desc: 一个节拍的数据
 **/
public class BeatInfo implements Serializable {
    /**
     * Tone levels ordered from silent to high; cycleTone depends on this order.
     */
    final public static int NULL = 0;
    final public static int LOW = 1;
    final public static int MIDDLE = 2;
    final public static int HIGH = 3;

    public int tone;//0:无声节拍，1,低音，2，中音，3高音

    public BeatInfo() {
        this(LOW);
    }

    public BeatInfo(int tone) {
        this.tone = tone;
    }

    /**
     * Steps LOW to MIDDLE to HIGH and then wraps to NULL, so four calls starting from NULL return
     * to NULL; a tone above HIGH also wraps to NULL.
     */
    public void cycleTone() {
        if (tone < HIGH) {
            tone++;
        } else {
            tone = NULL;
        }
    }

    public int getTone() {
        return tone;
    }

    public void resetItemHeight(View itemView, float totalHeight) {
        // The width of -10 fails the layoutWidthPx >= 0 test, so this overload changes only the
        // height.
        resetItemHeight(itemView, totalHeight, -10);
    }

    /**
     * Height grows by a third of totalHeight per tone step: with 300 px, LOW gives 100, MIDDLE
     * 200, HIGH 300 and NULL 0, and any other tone takes the default and gets the full 300.
     */
    public void resetItemHeight(View itemView, float totalHeight, int layoutWidthPx) {
        if (itemView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        float targetHeight = 0;
        switch (tone) {
            case LOW: {
                // Truncated to whole pixels, so 100 px gives 33 for LOW and 66 for MIDDLE.
                targetHeight = (int) (totalHeight / 3f);
                break;
            }
            case MIDDLE: {
                targetHeight = (int) (totalHeight * 2 / 3f);
                break;
            }
            case HIGH:
            default: {
                targetHeight = totalHeight;
                break;
            }
            // Case labels match by value, so NULL still gets height 0 although it comes after the
            // default.
            case NULL:
                targetHeight = 0;
                break;
        }

        layoutParams.height = (int) targetHeight;
        if (layoutWidthPx >= 0)
            layoutParams.width = layoutWidthPx;
        itemView.setLayoutParams(layoutParams);
    }


    public void setTone(int tone) {
        this.tone = tone;
    }
}
