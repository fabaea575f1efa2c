/*
 * Wraps SharedPreferences of the application instance. It offers typed getters by file name and
 * key, one putPref that picks the editor method from the value's type, and object storage as JSON
 * where the class name serves as both file name and key. saveObject pairs with getObject and
 * getObjectOrNew through that class-name key.
 */
package va.order.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;

public class PrefsUtil {
   public static void clearPrefs(String name) {
      // commit writes synchronously, unlike putPref, which uses apply.
      VAAppAplication.getInstance().getSharedPreferences(name, 0).edit().clear().commit();
   }

   public static boolean getBooleanPref(String name, String key, boolean defValue) {
      return VAAppAplication.getInstance().getSharedPreferences(name, 0).getBoolean(key, defValue);
   }

   public static float getFloatPref(String name, String key, float defValue) {
      return VAAppAplication.getInstance().getSharedPreferences(name, 0).getFloat(key, defValue);
   }

   public static int getIntPref(String name, String key, int defValue) {
      return VAAppAplication.getInstance().getSharedPreferences(name, 0).getInt(key, defValue);
   }

   public static long getLongPref(String name, String key, long defValue) {
      return VAAppAplication.getInstance().getSharedPreferences(name, 0).getLong(key, defValue);
   }

   public static <T> T getObject(Class<T> type) {
      String json = getStringPref(type.getName(), type.getName(), "");
      Object result;
      // Missing or empty JSON gives null rather than a new instance.
      if(TextUtils.isEmpty(json)) {
         result = null;
      } else {
         result = JsonParse.getInstance().getObjectFromJson(json, type);
      }

      return (T)result;
   }

   public static <T> T getObjectOrNew(Class<T> type) throws IllegalAccessException, InstantiationException {
      T result;
      String json = getStringPref(type.getName(), type.getName(), "");
      if(TextUtils.isEmpty(json)) {
         // This needs an accessible no-argument constructor, or the declared exceptions are
         // thrown; a parse that yields null also falls back to it.
         result = type.newInstance();
      } else {
         result = (T)JsonParse.getInstance().getObjectFromJson(json, type);
         if(result == null) {
            result = type.newInstance();
            return result;
         }
      }

      return result;
   }

   public static SharedPreferences getPrefs(String name) {
      return VAAppAplication.getInstance().getSharedPreferences(name, 0);
   }

   public static String getStringPref(String name, String key, String defValue) {
      // Every getter opens the named file with mode 0 through the application instance, so no
      // caller context is needed.
      return VAAppAplication.getInstance().getSharedPreferences(name, 0).getString(key, defValue);
   }

   public static String getStringPrefFromContext(Context context, String name, String key, String defValue) {
      return context.getSharedPreferences(name, 0).getString(key, defValue);
   }

   // stores the value with the editor method matching its boxed type
   public static void putPref(String name, String key, Object value) {
      // Matches on the simple class name: a value of any other type, such as Double, adds nothing
      // while apply still runs, and a null value throws here.
      String typeName = value.getClass().getSimpleName();
      SharedPreferences.Editor editor = VAAppAplication.getInstance().getSharedPreferences(name, 0).edit();
      if("String".equals(typeName)) {
         editor.putString(key, (String)value);
      } else if("Integer".equals(typeName)) {
         editor.putInt(key, ((Integer)value).intValue());
      } else if("Boolean".equals(typeName)) {
         editor.putBoolean(key, ((Boolean)value).booleanValue());
      } else if("Float".equals(typeName)) {
         editor.putFloat(key, ((Float)value).floatValue());
      } else if("Long".equals(typeName)) {
         editor.putLong(key, ((Long)value).longValue());
      }

      editor.apply();
   }

   public static void putStringPref(Context context, String name, String key, String value) {
      putPref(name, key, value);
   }

   public static void saveObject(Object object) {
      String className = object.getClass().getName();
      // The stored JSON must parse back with JsonParse into the same class for getObject to return
      // it.
      String json = JsonParse.getInstance().getJsonFromObject(object);
      LoggerHolder.logError(className + json);
      putPref(className, className, json);
   }
}
