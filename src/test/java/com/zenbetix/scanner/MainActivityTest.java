/*
 * Follows the real launch path: the launcher intent must name an activity whose manifest theme is
 * the splash theme, and once that activity is built it must be on the app theme, with colorPrimary
 * and the title resolved from it.
 */
package com.zenbetix.scanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherIntentOpensMainActivityFromTheSplashIntoTheAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Taking the class from the launcher intent ties the test to the manifest rather than to a
    // hard-coded class.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(R.style.Theme_App_SplashScreen,
        context.getPackageManager().getActivityInfo(intent.getComponent(), 0).theme);

    Class<? extends Activity> start =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume, so the theme switch in onCreate has happened before
    // the checks.
    Activity activity = Robolectric.buildActivity(start, intent).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedValue primary = new TypedValue();
    // Resolving colorPrimary through the live theme proves the theme's attributes, and not only
    // its id, are in effect.
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
    assertEquals(activity.getColor(R.color.colorPrimary), primary.data);
    assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
  }
}
