/*
 * Stores one string under the key integral_url in the preferences file of the same name; reads
 * give an empty string when it is unset.
 */
package va.order.util;

public class IntegralUrlStore {
   public static String getIntegralUrl() {
      return PrefsUtil.getStringPref("integral_url", "integral_url", "");
   }

   public static void setIntegralUrl(String url) {
      PrefsUtil.putPref("integral_url", "integral_url", url);
   }
}
