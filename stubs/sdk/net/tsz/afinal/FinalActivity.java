/*
 * Stand-in for FinalActivity of the afinal library (not served by any registry): a plain activity.
 */
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity extends Activity {
}
