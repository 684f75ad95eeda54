/*
 * Declares the index screen as a subclass of QXIndexActivity, adding nothing.
 */
package com.lanbenia.jiepaiqi;

import com.qixinginc.module.smartapp.app.QXIndexActivity;

public class IndexActivity extends QXIndexActivity {
}
