/* Stand-in for the outside "sb" framework's image shower; this app shows no downloaded images. */
package com.sb.framework.http.image;

public class ImageShowerUseVolly {
}
