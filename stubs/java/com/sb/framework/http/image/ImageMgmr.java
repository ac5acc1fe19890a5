/* Stand-in for the outside "sb" framework's image manager: keeps the shower it is configured with. */
package com.sb.framework.http.image;

public class ImageMgmr {

	public static ImageShowerUseVolly shower;

	public static void configDownloaderAndShower(ImageShowerUseVolly imageShower) {
		shower = imageShower;
	}
}
