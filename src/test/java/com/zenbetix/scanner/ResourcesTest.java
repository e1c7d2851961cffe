/*
 * Reflects over every generated R id and checks that it maps back to its own type and name. It
 * then reads each raw and drawable entry with the bundled prefix, requiring TrueType fonts and
 * decodable images.
 */
package com.zenbetix.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private static final String BUNDLED = "__node_modules_";

  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdInRResolvesToAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // The fields are static, so a null receiver reads the id.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        // Dots in resource names become underscores in R fields, e.g. style Theme.App.SplashScreen
        // is field Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), context.getDrawable(id));
        }
      }
    }
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledFontsAreTrueTypeAndBundledIconsDecode() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      if (field.getName().startsWith(BUNDLED)) {
        try (DataInputStream font = new DataInputStream(resources.openRawResource(field.getInt(null)))) {
          // readInt is big-endian, so a TrueType font must open with bytes 00 01 00 00; the stream
          // closes even if this fails.
          assertEquals(field.getName(), 0x00010000, font.readInt());
        }
      }
    }
    for (Field field : R.drawable.class.getFields()) {
      if (field.getName().startsWith(BUNDLED)) {
        // decodeResource returns null for undecodable data, so a bad icon fails here with a
        // NullPointerException rather than the assertion message.
        Bitmap icon = BitmapFactory.decodeResource(resources, field.getInt(null));
        assertTrue(field.getName(), icon.getWidth() > 0 && icon.getHeight() > 0);
      }
    }
  }
}
