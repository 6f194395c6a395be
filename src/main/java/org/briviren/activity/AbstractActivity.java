package org.briviren.activity;

import android.app.Activity;

/**
 * Base class of the game's activity. Full screen and landscape come from the manifest.
 */
public abstract class AbstractActivity extends Activity {
}
