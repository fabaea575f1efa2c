package va.dish.mesage;

import va.order.util.PrefsUtil;

public class UserConfigCahceUtil {
	/**
	 * Whether the user has switched automatic location on (the stored UserConfigCahce).
	 */
	public static boolean isAutoLocate() {
		UserConfigCahce config = PrefsUtil.getObject(UserConfigCahce.class);
		// Nothing stored yet counts as off.
		return config != null && config.isUsingAutoLocate;
	}
}
