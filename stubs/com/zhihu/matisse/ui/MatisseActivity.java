/*
 * Stand-in for Matisse (com.zhihu.matisse.ui): the picker screen. There is no media store to pick
 * from here: it shows a blank page and, when closed, returns RESULT_CANCELED.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;

public class MatisseActivity extends Activity {
}
