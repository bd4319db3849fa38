/*
 * Reads a PNG image from a fixed local path and encodes it back to bytes with PngByteIO.pngEncode.
 * It passes those bytes through a DataOutputStream into an in-memory buffer and writes the buffer
 * to a second fixed path.
 */
package com.zentevel.tele.business.T7.view.draw.shape.test.png;

import com.zentevel.tele.business.T7.util.PngByteIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ColorByteColl {
	
	
	public static void main(String[] args) throws IOException {
		new ByteArrayOutputStream(40960);	//创建40K的字节流
		BufferedImage image = ImageIO.read(new File("D:\\img\\ImageService.png"));
		byte[] b = PngByteIO.pngEncode(image);
	
		ByteArrayOutputStream manageout= new ByteArrayOutputStream();

        DataOutputStream mangeDataOutputStream = new DataOutputStream(manageout);
        // The buffer ends up holding exactly the encoded bytes, so the new file is a byte copy of
        // the pngEncode result.
        mangeDataOutputStream.write(b);
        File file = new File("d:\\img\\new_test1.png");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(manageout.toByteArray());
	}
}
