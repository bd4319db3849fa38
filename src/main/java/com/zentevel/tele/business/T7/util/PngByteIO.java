/*
 * Encodes an image as PNG bytes in memory with ImageIO; the 40960-byte buffer is only a starting
 * capacity and grows as needed.
 */
package com.zentevel.tele.business.T7.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PngByteIO {

	public static byte[] pngEncode(BufferedImage image) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(40960);
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
