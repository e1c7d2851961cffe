/*
 * Launcher activity that replaces its splash theme with the app theme as it is created.
 */
package com.zenbetix.scanner;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash theme from the manifest hands over to the app theme.
    setTheme(R.style.AppTheme);
    // The theme must be set before super.onCreate builds the window.
    super.onCreate(savedInstanceState);
  }
}
